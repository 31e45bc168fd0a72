package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The interceptor is used only when it implements DelayScheduler. Otherwise the shared default
 * scheduler is used.
 */
fun CoroutineContext.getDelayOrDefault(): DelayScheduler =
    get(ContinuationInterceptor) as? DelayScheduler ?: DefaultDelayHolder.getDefaultDelay()

/**
 * Suspends the coroutine for [timeMillis] milliseconds.
 * The resume is scheduled through the delay support of the context's interceptor,
 * or through the default one when the interceptor offers none.
 * Non-positive values return at once; [Long.MAX_VALUE] suspends without scheduling a resume.
 *
 * @param timeMillis time in milliseconds.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0L) return // don't delay
    // The coroutine stays suspended until the scheduler resumes it or it is cancelled.
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelayOrDefault().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}
