/*
 * Base ViewModel that runs network and repository work on the IO dispatcher inside viewModelScope
 * and hands results back through callbacks. Subclasses get a lazily built repository. The
 * report-plan, app-launch and behavior-report requests all go through the generic launch helper,
 * each wrapping its API call in execute.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.data.bean.ReportBean
import com.jallenia.base.data.bean.ReportBehaviorBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.nonAesApi
import com.jallenia.base.ext.getClazz
import com.jallenia.base.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {

    // Repository instance created reflectively from the concrete generic type argument
    protected val mRepository: R by lazy {
        // Needs a no-argument constructor on the resolved class, otherwise the first access to
        // mRepository throws.
        getClazz<R>(this).getDeclaredConstructor().newInstance()
    }

    fun getReportPlan(
        onSuccess: (ReportBean) -> Unit = {}
    ) {
        // The request always sends projectId "1".
        launch(block = {
            val map = HashMap<String, String>();
            map["projectId"] = "1"
            execute {
                api.getReportPlan(map)
            }
        }, onSuccess = { result ->
            if (result is Result.Success) {
                // Non-Success results are dropped without calling any callback.
                onSuccess(result.data)
            }
        })
    }

    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
    ): Job =
        viewModelScope.launch {
            runCatching {
                // Only block runs on IO; onSuccess and onError resume on viewModelScope's main
                // dispatcher, so callbacks may touch UI state.
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess {
                onSuccess(it)
            }.onFailure {
                // Every failure is logged before the caller's onError runs.
                LogUtil.e(it)
                onError(it)
            }
        }

    fun launchApp(
        params: HashMap<String, String>,
        onSuccess: (ReportBehaviorBean) -> Unit = {},
    ) {
        launch(block = {
            execute {
                nonAesApi.launchApp(params)
            }
        }, onSuccess = { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
            }
        })
    }

    fun reportBehavior(
        params: HashMap<String, String>,
    ) {
        launch(block = {
            execute {
                // The response is discarded, since onSuccess is empty.
                nonAesApi.reportBehavior(params)
            }
        }, onSuccess = {

        })
    }

}
