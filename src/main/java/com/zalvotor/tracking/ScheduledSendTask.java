/*
 * Fires after the scheduled delay and hands the pending-to-sending move to the file executor,
 * where chunk-list changes run.
 */
package com.zalvotor.tracking;

class ScheduledSendTask implements Runnable {
    public final Tracker this$0;
    public final boolean val$reschedule;

    public ScheduledSendTask(Tracker this$0, boolean z) {
        this.this$0 = this$0;
        this.val$reschedule = z;
    }

    @Override
    public final void run() {
        this.this$0.fileExecutor.submit(new MovePendingToSendingTask(this));
    }
}
