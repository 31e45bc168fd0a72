package com.jallenia.base.enums

/** Channels whose code (AppInfo.channel) changes what the app does. */
enum class ChannelEnum(val code: String) {
    /** Test builds: closing the double-coin prompt does not move the start-up chain on. */
    test("test")
}
