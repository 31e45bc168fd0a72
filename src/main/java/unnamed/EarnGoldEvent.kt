package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** A fresh sign-in/earn state, posted on the event bus; callers set it as bean or earnGoldBean. */
class EarnGoldEvent {
    var bean: EarnGoldBean? = null

    var earnGoldBean: EarnGoldBean?
        get() = bean
        set(value) {
            bean = value
        }
}
