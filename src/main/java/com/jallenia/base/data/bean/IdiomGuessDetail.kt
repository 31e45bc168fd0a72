package com.jallenia.base.data.bean

/** An idiom question: two idioms, each missing the character at its answer position. */
data class IdiomGuessDetail(
    var id: Int = 0,
    var idiomOne: String = "",
    var idiomTwo: String = "",
    var idiomOneAnswerPosition: Int = 0,
    var idiomTwoAnswerPosition: Int = 0,
    var option: List<String> = listOf()
)
