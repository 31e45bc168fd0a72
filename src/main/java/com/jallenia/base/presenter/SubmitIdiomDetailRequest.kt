/*
 * Suspends while passing the caller's answer parameters unchanged to the submit-answer endpoint,
 * with execute wrapping the outcome in a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun submitIdiomDetailRequest(param:HashMap<String, String>):Result<SubmitAnswer>{
    return execute{ api.submitAnswer(param) }
}
