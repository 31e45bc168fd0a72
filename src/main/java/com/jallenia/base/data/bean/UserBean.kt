package com.jallenia.base.data.bean

/** The signed-in user as the server sends it; saved whole by UserInfoManager. */
data class UserBean(
    var id: Long = 0,
    var token: String = "",
    var point: Int = 0,
    var money: Float = 0f,
    var startDoublePoint: Int = 0,
    var stepSalt: String = "",
    var stepNumber: Int = 0,
    var nickname: String? = null,
    var headimgurl: String? = null,
    var inviteCode: String = "",
    var bindMobile: Int = 0,
    var bindWechat: Int = 0,
    var bindInviteCode: Int = 0,
    var hasWithdraw: Int = 0,
    var valid: Int = 0,
    var isNewCustomer: Int = 0,
    var openTime: Long = 0,
    var openType: Int = 0
)
