package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/**
 * The earn-page data the home screen has rendered, posted on the event bus; the welfare screen
 * subscribes to it under the name [InitEarnPageEvent].
 */
class EarnPageEvent {
    var earnGold: EarnGoldBean? = null

    fun getData(): EarnGoldBean? = earnGold
}

/**
 * An alias, not a subclass: subscribers of either name receive the same posts.
 */
typealias InitEarnPageEvent = EarnPageEvent
