package com.jallenia.base.data.bean

/** A reply that carries only a message to show (joinRace, reportTaskStatus). */
data class MessageBean(var message: String = "")
