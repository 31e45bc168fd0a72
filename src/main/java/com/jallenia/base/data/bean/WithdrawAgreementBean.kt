/*
 * Immutable pair of a title and a url for a withdrawal agreement.
 */
package com.jallenia.base.data.bean

data class WithdrawAgreementBean(
    val title: String,
    val url: String
)
