package com.alipay.apmobilesecuritysdk.task;

import android.os.Process;

/**
 * Runs the queued tasks of a {@link TaskQueue} one after another.
 */
final class QueueDrainer implements Runnable {
    /**
     * The <tt>TaskQueue</tt> whose tasks are run.
     */
    final TaskQueue queue;

    /**
     * Creates a new QueueDrainer associated with the given <tt>TaskQueue</tt>
     * object.
     * 
     * @param queue
     *            TaskQueue
     */
    QueueDrainer(TaskQueue queue) {
        this.queue = queue;
    }

    /**
     * Poll runnable tasks from the queue, and then run them.
     */
    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (!queue.tasks.isEmpty()) {
                Runnable takeTask = queue.tasks.pollFirst();
                if (null != takeTask) {
                    try {
                        takeTask.run();
                    } catch (Exception ig) {
                        // a failing task does not stop the ones queued after it
                    }
                }
            }
        } catch (Exception ig) {
            // ignored
        } finally {
            queue.mIsRunning = false;
        }
    }
}
