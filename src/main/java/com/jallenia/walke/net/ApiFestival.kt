/*
 * Declares the fuel-price call as a Retrofit suspend method, and getApiFestival builds the service
 * through RetrofitManager.
 */
package com.jallenia.walke.net

import com.jallenia.base.data.bean.GasPriceBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.RetrofitManager
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The tools ("festival") service of the backend: today's fuel prices. */
@JvmSuppressWildcards
interface FestivalService {
    @FormUrlEncoded @POST("festival/todayOilPrice")
    suspend fun todayOilPrice(@FieldMap params: Map<String, Any>): BaseResponse<GasPriceBean>
}

fun getApiFestival(): FestivalService = RetrofitManager.create(FestivalService::class.java)
