package coroutines

import kotlinx.coroutines.Job

/**
 * Job that returns false when a child is cancelled.
 */
class NonCancellingJob(parent: Job?) : StartupJob(parent) {

    override fun childCancelled(cause: Throwable) = false

}
