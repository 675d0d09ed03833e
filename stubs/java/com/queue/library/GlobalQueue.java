// Stand-in for the Queue library (com.queue.library), not served by any registry: only the members this app calls.
package com.queue.library;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

/** The app-wide task queues; only the main-thread queue is used. */
public final class GlobalQueue {

    private static final MainQueue MAIN = new MainQueue();

    private GlobalQueue() {
    }

    public static MainQueue getMainQueue() {
        return MAIN;
    }

    /** Tasks on the main thread. */
    public static final class MainQueue {

        private final Handler handler = new Handler(Looper.getMainLooper());

        private MainQueue() {
        }

        /** Runs the task once, the next time the main thread has nothing else to do. */
        public void postRunnableInIdleRunning(final Runnable runnable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            runnable.run();
                            return false;
                        }
                    });
                }
            });
        }
    }
}
