/*
 * Each run asks the shared EventCollector to flush, giving SESSION_CHANGE as the reason.
 */
package sync

import analytics.session.EventCollector
import com.event.sdk.model.enums.FlushReason

/** Run once at start on App's executor: uploads the analytics events kept from the last run. */
class SyncTask : Runnable {
    override fun run() {
        EventCollector.getInstance().flush(FlushReason.SESSION_CHANGE)
    }
}
