package com.jallenia.base.data.bean

/** Report plan of a project. */
data class ReportBean(var projectId: String = "", var plan: Int = 0)
