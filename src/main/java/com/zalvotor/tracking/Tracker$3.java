package com.zalvotor.tracking;

/**
 * Sends any loaded pending chunks once, with no rescheduling.
 */
class Tracker$3 implements Runnable {
    public final Tracker tracker;

    @Override
    public final void run() {
        Tracker.movePendingToSending(this.tracker, false);
    }

    public Tracker$3(Tracker tracker) {
        this.tracker = tracker;
    }
}
