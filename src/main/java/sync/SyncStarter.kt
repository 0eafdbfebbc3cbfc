/*
 * Does its work in the constructor: each instance built queues one SessionLoadTask on
 * SessionManager's executor and returns without waiting for it.
 */
package sync

import android.app.Application
import analytics.session.SessionLoadTask
import analytics.session.SessionManager

/** Started by App: loads the analytics session stored by the last run on the session executor. */
class SyncStarter(app: Application) {
    init {
        val manager = SessionManager.getInstance()
        manager.executor.execute(SessionLoadTask(manager))
    }
}
