/*
 * Declares the callbacks for feed ads: loading, rendering, requests, the cache pool, clicks, shows
 * and closes. Every method has an empty default body, so an implementer overrides only the events
 * it cares about.
 */
package com.jallenia.base.ad

import android.view.View

interface MyFeedAdListener {
    /**
     *广告单个返回给外部
     */
    fun onSingleLoaded(adView: View) {}

    /**
     * 模版广告最终呈现出来的视图
     */
    fun onRenderSuccess(adView: View) {}

    /**
     * 模版广告渲染失败
     */
    fun onRenderFail(adView: View) {}

    /**
     * 在请求广告之前回调
     */
    fun onBeforeAdRequest(adCount: Int) {}

    /**
     * 总请求数量超过配置的请求数量
     */
    fun onRequestExceedLimit(curAdCount: Int) {}

    /**
     * 广告从缓存池获取
     */
    fun onAdPeekFromPool() {}

    /**
     * 广告加载失败
     */
    fun onAdLoadedFail() {}

    /**
     * 广告被点击
     */
    fun onAdClick() {}

    /**
     * 广告展示出来了
     */
    fun onAdShow(){}

    /**
     * 广告被关闭
     */
    fun onDislike() {

    }

}
