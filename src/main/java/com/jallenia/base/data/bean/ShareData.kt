/*
 * Title, description and link of shared content, each empty by default.
 */
package com.jallenia.base.data.bean

class ShareData {
    var description: String = ""
    var title: String = ""
    var url: String = ""
}
