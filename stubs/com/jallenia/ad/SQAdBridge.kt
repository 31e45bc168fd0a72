// Stands in for the ad SDK's per-activity bridge (com.jallenia.ad.SQAdBridge): the main screen
// creates one for itself; with no ad shown there is nothing for it to carry.
package com.jallenia.ad

import android.app.Activity

class SQAdBridge(val activity: Activity)
