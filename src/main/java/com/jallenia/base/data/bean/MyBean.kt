/*
 * Mutable holder for an id, background colour, title and drawable, copied from constructor
 * arguments.
 */
package com.jallenia.base.data.bean

class MyBean(id:Int,bgColor:Int,title:String,drawable:Int) {
    var id=id
    var bgColor= bgColor
    var title=title
    var drawable=drawable

}
