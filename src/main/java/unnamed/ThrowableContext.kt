/*
 * Coroutine context delegating to another, paired with a thrown exception.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ThrowableContext(@JvmField val exception: Throwable, context: CoroutineContext) :
    CoroutineContext by context
