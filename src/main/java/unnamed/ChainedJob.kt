package unnamed

/**
 * isActive 在构造时确定：沿父 Job 链向上查找，任一祖先 isActive 即为 true
 */
open class ChainedJob(parent: Job?) : JobSupport(true), CompletableJob {
    private val hasActiveAncestor: Boolean

    init {
        initParentJob(parent)
        // This must follow initParentJob, because it reads state. It is computed once, so later
        // ancestor changes never alter isActive.
        hasActiveAncestor = findActiveAncestor()
    }

    override val isScopeCoroutine: Boolean
        get() = true

    override val isActive: Boolean
        get() = hasActiveAncestor

    // 沿父 Job 链向上查找，任一祖先 isActive 即返回 true
    private fun findActiveAncestor(): Boolean =
        generateSequence((state as? ChildHandleNode)?.childJob) {
            (it.state as? ChildHandleNode)?.childJob
        }.any { it.isActive }
}
