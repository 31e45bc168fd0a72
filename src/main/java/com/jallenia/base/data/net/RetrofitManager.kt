package com.jallenia.base.data.net

import com.google.gson.GsonBuilder
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the backend services. The base URL is the system property [BASE_URL_PROPERTY], by default
 * [DEFAULT_BASE_URL] (the stand-in server of stubs/server on this machine); each request carries
 * the user's token in the "token" header.
 */
object RetrofitManager {
    const val BASE_URL_PROPERTY = "chargeprofit.baseUrl"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8866/"
    const val TOKEN_HEADER = "token"

    private var builtFor: String? = null
    private val services = HashMap<Class<*>, Any>()

    /**
     * This is a getter, not a stored value, so each read goes through create and picks up a
     * changed base URL.
     */
    val service: ApiService get() = create(ApiService::class.java)

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    /** One service of [clazz] per base URL; a changed setting builds them again. */
    @Synchronized
    fun <S> create(clazz: Class<S>): S {
        val url = baseUrl()
        // The URL is read on every call, under the lock, so a changed system property drops all
        // cached services before any new one is built.
        if (url != builtFor) {
            services.clear()
            builtFor = url
        }
        // getOrPut is keyed by clazz, so each cached value was created from that same class.
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(clazz) { retrofit(url).create(clazz) as Any } as S
    }

    private fun retrofit(url: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header(TOKEN_HEADER, UserInfoManager.getUserToken(Utils.getApp())).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
    }
}

/** The backend service. */
@get:JvmName("api")
val api: ApiService get() = RetrofitManager.service

/**
 * This returns the same cached service as api.
 */
fun getApi(): ApiService = RetrofitManager.service

/** The same backend for the calls whose body must go out as plain (not encrypted) fields. */
val nonAesApi: ApiService get() = RetrofitManager.service
