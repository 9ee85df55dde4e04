package com.zalvotor.tracking;

/**
 * Runs loadPendingChunks on the file executor during start().
 */
class Tracker$1 implements Runnable {
    public final Tracker tracker;

    @Override
    public final void run() {
        this.tracker.loadPendingChunks();
    }

    public Tracker$1(Tracker tracker) {
        this.tracker = tracker;
    }
}
