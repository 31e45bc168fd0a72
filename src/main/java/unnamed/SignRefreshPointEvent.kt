package unnamed

import com.jallenia.base.data.bean.GetGoldBean

/** Asks the screens showing coins to refresh after a sign-in reward, posted on the event bus. */
class SignRefreshPointEvent {
    /**
     * Null unless the poster sets it, so subscribers must check.
     */
    var earnGoldBean: GetGoldBean? = null
}
