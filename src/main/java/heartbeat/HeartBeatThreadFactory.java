/*
 * Gives every Thread it creates the name heartbeat-information-executor, and the shared INSTANCE
 * means all executors that use it get the same naming.
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = DefaultHeartBeatInfo.b;
        // The thread is returned unstarted; the executor that called newThread is responsible for
        // starting it.
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
