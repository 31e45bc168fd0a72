/*
 * Declares the backend calls as Retrofit suspend functions. Each returns the BaseResponse envelope
 * that execute turns into a Result, except getIsSign and getAdIdData, whose body Gson parses
 * straight into the bean. The FieldMap parameters default to an empty map, so a call with no
 * arguments sends an empty form. @JvmSuppressWildcards keeps Map<String, Any> free of Java
 * wildcards, which Retrofit would reject. Some paths are declared twice, once with a form and once
 * bare, and the methods with no path in @POST take it from the caller.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.*
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app's backend. Every call is a form POST to the path named here (relative to
 * RetrofitManager's base URL); stubs/server answers each of them.
 */
@JvmSuppressWildcards
interface ApiService {
    // 账号 account
    @FormUrlEncoded @POST("doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<UserBean>
    @FormUrlEncoded @POST("logout")
    suspend fun logout(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<UserBean>
    /**
     * Sends only the caller's map as fields. The token header carries whatever UserInfoManager
     * holds, so a token from this answer applies to later calls only once it is stored there.
     */
    @FormUrlEncoded @POST("phoneLogin")
    suspend fun phoneLogin(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<UserBean>
    /**
     * Data is Any?, so only the code matters: execute counts code 200 as success even when data is
     * null. Gson reads an object data into maps and lists.
     */
    @FormUrlEncoded @POST("sendMobileCode")
    suspend fun sendMobileCode(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    @FormUrlEncoded @POST("doBindWechat")
    suspend fun doBindWechat(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<UserBean>

    // 签到、赚钱页 sign-in and earn page
    @FormUrlEncoded @POST("getEarnGoldInfo")
    suspend fun getEarnGoldInfo(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<EarnGoldBean>
    /**
     * Same EarnGoldBean shape as getEarnGoldInfo, so one set of fields serves both the page info
     * and the task list.
     */
    @FormUrlEncoded @POST("getEarnGoldList")
    suspend fun getEarnGoldList(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<EarnGoldBean>
    /**
     * A bare startSign() does not reach this path. Kotlin prefers the overload that needs no
     * default arguments, so that call goes to the one posting to startSignInfo. Pass a map, even
     * an empty one, to post to startSign.
     */
    @FormUrlEncoded @POST("startSign")
    suspend fun startSign(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("doSign")
    suspend fun doSign(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("receiveSignPoint")
    suspend fun receiveSignPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("exchangeDoubleSign")
    suspend fun exchangeDoubleSign(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    /**
     * Answers Any?, so a caller learns success or failure from the code alone.
     */
    @FormUrlEncoded @POST("getTomorrowGold")
    suspend fun getTomorrowGold(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    @FormUrlEncoded @POST("getGold")
    suspend fun getGold(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>

    // 红包、双倍 red packet and double mode
    @FormUrlEncoded @POST("receiveRedPacketPoint")
    suspend fun receiveRedPacketPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("doubleRedPacket")
    suspend fun doubleRedPacket(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("receiveDoublePoint")
    suspend fun receiveDoublePoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("changeDoublePoint")
    suspend fun changeDoublePoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<StartDoubleBean>
    /**
     * Posts to the same path as startDoubleIntro: this one sends the map as a form, that one an
     * empty body.
     */
    @FormUrlEncoded @POST("doubleInfo")
    suspend fun doubleInfo(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<StartDoubleBean>
    /**
     * As with startSign, startDoubleMode() with no arguments resolves to the bare overload below.
     * Both post to startDoubleMode and answer StartDoubleBean; they differ only in the body.
     */
    @FormUrlEncoded @POST("startDoubleMode")
    suspend fun startDoubleMode(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<StartDoubleBean>

    // 首页 home: levels, bubbles, balance, steps
    @FormUrlEncoded @POST("barrierProgress")
    suspend fun barrierProgress(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<StormBean>
    /**
     * Same path and answer as clickBarrier, which sends no form.
     */
    @FormUrlEncoded @POST("barrier")
    suspend fun barrier(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<BarrierBean>
    @FormUrlEncoded @POST("clickPoint")
    suspend fun clickPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<BarrierBean>
    /**
     * Answers a BarrierBean, which has the same fields as GetGoldBean, so reward code can read
     * either the same way.
     */
    @FormUrlEncoded @POST("receiveRandomPoint")
    suspend fun receiveRandomPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<BarrierBean>
    @FormUrlEncoded @POST("pointInfo")
    suspend fun pointInfo(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<PointInfo>
    @FormUrlEncoded @POST("receiveDailyStepPoint")
    suspend fun receiveDailyStepPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>

    // 任务 tasks
    @FormUrlEncoded @POST("accessOtherWithdraw")
    suspend fun accessOtherWithdraw(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<AccessBean>
    @FormUrlEncoded @POST("getTuiaGameNumber")
    suspend fun getTuiaGameNumber(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<TuiaGameCountBean>

    // 游戏 games
    @FormUrlEncoded @POST("getGuaGuaInfo")
    suspend fun getGuaGuaInfo(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GuaGuaBean>
    /**
     * Answers the whole GuaGuaBean like getGuaGuaInfo, so the caller can refresh the card state
     * from this reply without a second call.
     */
    @FormUrlEncoded @POST("addGuaGuaNum")
    suspend fun addGuaGuaNum(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GuaGuaBean>
    @FormUrlEncoded @POST("startGuaGua")
    suspend fun startGuaGua(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGuaGuaBean>
    @FormUrlEncoded @POST("turntableInfo")
    suspend fun turntableInfo(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<LuckBean>
    @FormUrlEncoded @POST("turntableDraw")
    suspend fun turntableDraw(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetLuckBean>
    @FormUrlEncoded @POST("checkClockIn")
    suspend fun checkClockIn(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<ClockInInfoBean>
    @FormUrlEncoded @POST("receiveClockInPoint")
    suspend fun receiveClockInPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("getEntryRecord")
    suspend fun getEntryRecord(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<RaceBean>
    @FormUrlEncoded @POST("joinRace")
    suspend fun joinRace(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<MessageBean>
    @FormUrlEncoded @POST("reportTaskStatus")
    suspend fun reportTaskStatus(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<MessageBean>
    @FormUrlEncoded @POST("idiomGuessDetail")
    suspend fun idiomGuessDetail(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<IdiomGuessDetail>
    /**
     * Unlike submitAnswer, the data here is an IdiomGuessDetail, the question's shape, not a
     * SubmitAnswer.
     */
    @FormUrlEncoded @POST("submitIdiomGuess")
    suspend fun submitIdiomGuess(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<IdiomGuessDetail>
    @FormUrlEncoded @POST("submitAnswer")
    suspend fun submitAnswer(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<SubmitAnswer>
    @FormUrlEncoded @POST("idiomExtraRewardStatus")
    suspend fun idiomExtraRewardStatus(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<IdiomExtraRewardBean>
    @FormUrlEncoded @POST("receiveIdiomExtraReward")
    suspend fun receiveIdiomExtraReward(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>
    @FormUrlEncoded @POST("receiveExtraRewardPoint")
    suspend fun receiveExtraRewardPoint(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>

    // 提现 withdrawal
    @FormUrlEncoded @POST("getWithdrawMethod")
    suspend fun getWithdrawMethod(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<WithdrawMethod>
    @FormUrlEncoded @POST("getWithdrawList")
    suspend fun getWithdrawList(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<WithdrawMoney>
    @FormUrlEncoded @POST("withdrawAgreement")
    suspend fun withdrawAgreement(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<WithdrawAgreementBean>
    @FormUrlEncoded @POST("withdrawSubmit")
    suspend fun withdrawSubmit(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<WithdrawSubmitBean>
    @FormUrlEncoded @POST("withdrawEdit")
    suspend fun withdrawEdit(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    /**
     * Data is nullable: a 200 answer may carry no record, and Result.Success then holds null.
     */
    @FormUrlEncoded @POST("withdrawQueryResult")
    suspend fun withdrawQueryResult(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<WithdrawLogBean?>
    /**
     * A success may hold null rather than an empty list, so callers must check for both.
     */
    @FormUrlEncoded @POST("getUserWithdrawLog")
    suspend fun getUserWithdrawLog(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<List<WithdrawLogBean>?>
    /**
     * Int? lets Gson give null when data is missing or null, and Kotlin callers must handle that
     * before using the number.
     */
    @FormUrlEncoded @POST("getWithdrawMode")
    suspend fun getWithdrawMode(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Int?>
    @FormUrlEncoded @POST("applyWithdraw")
    suspend fun applyWithdraw(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    @FormUrlEncoded @POST("applyWithdraw2")
    suspend fun applyWithdraw2(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    @FormUrlEncoded @POST("reapply2")
    suspend fun reapply2(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    @FormUrlEncoded @POST("reapply3")
    suspend fun reapply3(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>
    /**
     * Boolean?: a 200 answer without data yields Success(null), which is neither true nor false.
     */
    @FormUrlEncoded @POST("checkWithdrawAuth")
    suspend fun checkWithdrawAuth(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Boolean?>

    // 配置、统计 config and reports
    @FormUrlEncoded @POST("getAppConfig")
    suspend fun getAppConfig(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<AppConfig>
    @FormUrlEncoded @POST("getReportPlan")
    suspend fun getReportPlan(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<ReportBean>
    /**
     * launchApp answers a ReportBehaviorBean while reportBehavior answers Any?, so only the launch
     * report returns data.
     */
    @FormUrlEncoded @POST("launchApp")
    suspend fun launchApp(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<ReportBehaviorBean>
    @FormUrlEncoded @POST("reportBehavior")
    suspend fun reportBehavior(@FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<Any?>

    // 无参数 / 其他形式 calls without fields, with a path of the caller, or answered without envelope
    @POST("startSignInfo")
    suspend fun startSign(): BaseResponse<EarnGoldBean>

    /**
     * The two strings go out as fields named earnGoldId and adInfo. Retrofit skips only null field
     * values, so an empty string is still sent as an empty field.
     */
    @FormUrlEncoded @POST("confirmEarnGold")
    suspend fun confirmEarnGold(@Field("earnGoldId") earnGoldId: String, @Field("adInfo") adInfo: String): BaseResponse<Any?>

    @POST("startDoubleMode")
    suspend fun startDoubleMode(): BaseResponse<StartDoubleBean>

    /**
     * The Kotlin name differs from the path: this posts to doubleInfo with an empty body.
     */
    @POST("doubleInfo")
    suspend fun startDoubleIntro(): BaseResponse<StartDoubleBean>

    /**
     * Posts to barrierProgress with an empty body; the form variant is barrierProgress above.
     */
    @POST("barrierProgress")
    suspend fun getStormDay(): BaseResponse<StormBean>

    @POST("barrier")
    suspend fun clickBarrier(): BaseResponse<BarrierBean>

    /**
     * Answers Any?, so only the envelope's code and msg carry meaning.
     */
    @POST("isActivityRandom")
    suspend fun isActivityRandom(): BaseResponse<Any?>

    @FormUrlEncoded @POST
    suspend fun receiveTaskPoint(@Url url: String, @FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>

    /**
     * Same form and answer as receiveTaskPoint; only the caller's path tells the two apart.
     */
    @FormUrlEncoded @POST
    suspend fun completeTask(@Url url: String, @FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<GetGoldBean>

    /**
     * Data is a String: Gson accepts a JSON string or number there, but an object makes the parse
     * throw, which execute turns into Result.Error.
     */
    @FormUrlEncoded @POST
    suspend fun startSport(@Url url: String, @FieldMap params: Map<String, Any> = hashMapOf()): BaseResponse<String>

    /** Answers the sign-in state itself, without envelope. */
    @FormUrlEncoded @POST("getIsSign")
    suspend fun getIsSign(@FieldMap params: Map<String, Any> = hashMapOf()): EarnGoldBean

    /** Answers the granted offer itself ({id}), without envelope. */
    @FormUrlEncoded @POST("getAdIdData")
    suspend fun getAdIdData(@FieldMap params: Map<String, Any> = hashMapOf()): AccessBean
}
