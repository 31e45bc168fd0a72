package com.jallenia.base.enums

/** New-user tasks, by the type the backend gives them (EarnGoldBean.NewbieTaskList.type). */
enum class NewbieTaskEnum(val code: Int) {
    /**
     * The code is the backend's type number. Codes start at 1 and ordinals at 0, so match on code.
     */
    FIRST_WITHDRAWAL(1),
    BIND_MOBILE(2),
    BIND_WECHAT(3),
    INVITATION_CODE(4)
}
