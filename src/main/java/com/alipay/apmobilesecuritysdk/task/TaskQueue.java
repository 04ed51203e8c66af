package com.alipay.apmobilesecuritysdk.task;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Runs the tasks added to it one after another, in order, on a worker thread.
 */
public final class TaskQueue {

    final ConcurrentLinkedDeque<Runnable> tasks = new ConcurrentLinkedDeque<>();

    volatile boolean mIsRunning = false;

    /**
     * Queues a task, and starts a worker thread when none runs.
     */
    public synchronized void addTask(Runnable task) {
        tasks.addLast(task);
        if (!mIsRunning) {
            mIsRunning = true;
            new Thread(new QueueDrainer(this)).start();
        }
    }
}
