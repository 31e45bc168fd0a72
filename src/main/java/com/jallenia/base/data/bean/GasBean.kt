package com.jallenia.base.data.bean

//城市油价
data class GasBean(val `0h`:String,val `92h`:String,val `95h`:String,val `98h`:String,val city:String)
