package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** A fresh sign-in/earn state, posted on the event bus. */
class EarnGoldEvent {
    /**
     * Null unless the poster sets it, so subscribers must check.
     */
    var earnGoldBean: EarnGoldBean? = null
}
