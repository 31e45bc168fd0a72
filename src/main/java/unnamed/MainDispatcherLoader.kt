package unnamed

private val fastServiceLoaderEnabled: Boolean = true

fun missingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

fun tryCreateDispatcher(default: DispatcherFactory, mainDispatcherFactories: List<DispatcherFactory>): MainDispatcher {
    return try {
        default.createDispatcher(mainDispatcherFactories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, default.hintOnError())
    }
}

/**
 * fastServiceLoaderEnabled is always true, so failures become a MissingMainDispatcher holding the
 * cause and hint instead of throwing here.
 */
private fun createMissingDispatcher(cause: Throwable? = null, hintOnError: String? = null): MissingMainDispatcher {
    return if (fastServiceLoaderEnabled) {
        MissingMainDispatcher(cause, hintOnError)
    } else {
        if (cause == null) missingMainDispatcher() else throw cause
    }
}

/**
 * The placeholder is detected through its immediate dispatcher.
 */
fun isMissingDispatcher(dispatcher: MainDispatcher): Boolean {
    return dispatcher.immediate is MissingMainDispatcher
}
