/*
 * Plays the system's default notification sound through one lazily made shared instance; init must
 * run first, since playVoice does nothing while no application is stored.
 */
package com.jallenia.base.util

import android.app.Application
import android.media.RingtoneManager

/** The short sound played when coins are collected: the system notification sound. */
class ClickGoldVoiceUtil private constructor() {
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    fun playVoice() {
        val context = app ?: return
        // Nothing plays when no ringtone is found.
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    companion object {
        val instance: ClickGoldVoiceUtil by lazy { ClickGoldVoiceUtil() }

        @JvmName("instance")
        fun getInstance(): ClickGoldVoiceUtil = instance
    }
}
