/*
 * Remote settings with a default on every field, so a no-argument constructor exists for
 * deserialisation.
 */
package com.jallenia.base.data.bean

/** Remote app configuration. */
data class AppConfig(
    var advertising: Int = 0,
    var turntableDrawParams: List<TurntableDrawParams> = listOf(),
    var idiomExtraRewardParams: List<IdiomExtraRewardParams> = listOf()
) {
    /**
     * One turntable prize: type, amount and two weights.
     */
    data class TurntableDrawParams(var type: Int = 0, var number: Int = 0, var weight: Double = 0.0, var twoWeight: Double = 0.0)
    data class IdiomExtraRewardParams(var rewardPoint: Int = 0, var successGuessNum: Int = 0)
}
