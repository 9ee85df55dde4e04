/*
 * Runs movePendingToSending for the scheduling task's tracker and reschedule flag;
 * ScheduledSendTask queues it on the file executor.
 */
package com.zalvotor.tracking;

class MovePendingToSendingTask implements Runnable {
    public final ScheduledSendTask this$1;

    public MovePendingToSendingTask(ScheduledSendTask this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void run() {
        Tracker.movePendingToSending(this.this$1.this$0, this.this$1.val$reschedule);
    }
}
