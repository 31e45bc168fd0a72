/*
 * Builds silent, auto-cancelling notifications with the app icon, the given title and text, and a
 * tap intent. On Android O and newer it first registers a channel with lights, vibration and sound
 * off, and ties the builder to that channel id. Older versions build without a channel.
 */
package com.jallenia.base.step.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.jallenia.base.R

@TargetApi(Build.VERSION_CODES.O)
class NotificationUtils(base: Context) : ContextWrapper(base) {

    /**
     * Fetched once, when the wrapper is constructed around the base context.
     */
    val mManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannels() {
        val mChannel = NotificationChannel(
            ANDROID_CHANNEL_ID,
            ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
        )
        mChannel.enableLights(false)
        mChannel.enableVibration(false)
        mChannel.setSound(null, null)
        // Private visibility hides the notification's content on a secure lock screen.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        mManager.createNotificationChannel(mChannel)
    }

    fun getNotification(title: String, content: String, intent: PendingIntent): Notification {
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call. Creating a channel whose id already exists does not add a second
            // channel.
            createChannels()
            NotificationCompat.Builder(baseContext, ANDROID_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(baseContext)
        }
        return builder
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(intent)
            .setSmallIcon(R.drawable.icon_app_logo)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setSound(null)
            .setVibrate(LongArray(0))
            .build()
    }

    companion object {
        const val ANDROID_CHANNEL_ID = "com.csxq.walk"
        const val ANDROID_CHANNEL_NAME = "计步"
    }


}
