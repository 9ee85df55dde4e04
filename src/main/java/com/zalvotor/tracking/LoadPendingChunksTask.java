/*
 * Runs Tracker.loadPendingChunks; start submits it to the file executor, off the calling thread.
 */
package com.zalvotor.tracking;

class LoadPendingChunksTask implements Runnable {
    public final Tracker tracker;

    @Override
    public final void run() {
        this.tracker.loadPendingChunks();
    }

    public LoadPendingChunksTask(Tracker tracker) {
        this.tracker = tracker;
    }
}
