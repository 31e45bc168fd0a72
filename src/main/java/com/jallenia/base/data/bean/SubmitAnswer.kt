package com.jallenia.base.data.bean

/** Answer to an idiom question: success 1 when right, then the reward and the idioms explained. */
data class SubmitAnswer(
    var success: Int = 0,
    var pointInfo: GetGoldBean = GetGoldBean(),
    var idiomOneDesc: String? = null,
    var idiomOneSource: String? = null,
    var idiomTwoDesc: String? = null,
    var idiomTwoSource: String? = null
)
