/*
 * Moves pending chunks to sending once with reschedule false, so no periodic loop starts from it.
 */
package com.zalvotor.tracking;

class SendPendingOnceTask implements Runnable {
    public final Tracker tracker;

    @Override
    public final void run() {
        Tracker.movePendingToSending(this.tracker, false);
    }

    public SendPendingOnceTask(Tracker tracker) {
        this.tracker = tracker;
    }
}
