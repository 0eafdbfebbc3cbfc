/*
 * Runnable that acts on its type code. Type 0 treats the target as an EventCollector and flushes
 * it with the TIMER reason. Any other type passes the target to VastRewardedActivity.a.
 */
package analytics.session;

import com.event.sdk.model.enums.FlushReason;
import com.event.sdk.utils.L;

import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;

public final class DelayedTask implements Runnable
{
    public final int type;
    public final Object target;

    public DelayedTask(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        int type = this.type;
        Object target = this.target;

        if (type == 0) {
            EventCollector collector = (EventCollector) target;
            L.d("scheduledFuture schedule");
            // Cleared before the flush so that the next added event can schedule a fresh timer.
            collector.flushTask = null;
            collector.flush(FlushReason.TIMER);
        } else {
            VastRewardedActivity.a((VastRewardedActivity) target);
        }
    }
}
