// Stands in for the ad SDK's user-id hook (com.jallenia.ad.config.AdCfgInject): the app implements
// it so the SDK can tag its requests with the user.
package com.jallenia.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
