/*
 * Runs AsyncTask subclasses one at a time on a shared single-thread executor. addTask submits only
 * tasks that are still PENDING, and cancelTask cancels with interruption. Task narrows AsyncTask's
 * generic hooks to no-argument methods that subclasses override.
 */
package com.pelvivel.appcommon.sharepop1.jietu1;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskQueue {

    /**
     * Threads are named TaskQueue-Thread#1, #2 and so on, and are forced to non-daemon and normal
     * priority.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskQueue-Thread#" + mCount.getAndIncrement());
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    };

    /**
     * Static, so every TaskQueue instance shares one worker thread and one queue.
     */
    private static final ExecutorService executorService;

    static{
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Up to 512 tasks can wait. Once the queue is full, DiscardOldestPolicy drops the oldest
        // waiting task to make room for the new one.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(512);
        RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();
        executorService = new ThreadPoolExecutor(1, 1,
                0L, unit,
                workQueue, sThreadFactory, handler);
    }

    public void addTask(Task task){
        if (task == null){
            return;
        }
        // An AsyncTask runs at most once, so tasks already running or finished are skipped instead
        // of resubmitted.
        if (task.getStatus()== AsyncTask.Status.PENDING){
            try {
                task.executeOnExecutor(executorService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelTask(Task task){
        if (task == null){
            return;
        }
        // true interrupts the worker thread if the task is already running.
        task.cancel(true);
    }

    /**
     * Subclasses implement doInBackground() and may override onPostExecute() and onCancelled();
     * the final overrides route AsyncTask's callbacks to these methods.
     */
    public abstract static class  Task extends AsyncTask<Void, Void, Void>{


        @Override
        protected final void onCancelled(Void aVoid) {
            onCancelled();
        }

        @Override
        protected void onCancelled(){}

        @Override
        protected final Void doInBackground(Void... voids) {
            doInBackground();
            return null;
        }

        protected abstract void doInBackground();

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            onPostExecute();
        }

        protected void onPostExecute(){}
    }

}
