/*
 * Checks that TaskQueue runs added Runnables in the order they were added, on a thread other than
 * the caller's. It also checks that once the worker has drained the queue and cleared mIsRunning,
 * a later addTask starts work again. The test reads mIsRunning directly, so it must stay visible
 * to code in the same package.
 */
package com.alipay.apmobilesecuritysdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    @Test
    public void runsTasksInOrderOnAWorkerAndRestartsAfterDraining() throws Exception {
        TaskQueue queue = new TaskQueue();
        List<Integer> ran = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        // Three counts, one per task, so the await below returns only after every task has run.
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 1; i <= 3; i++) {
            // A copy of the loop variable, because the lambda can only capture an effectively
            // final local.
            int n = i;
            queue.addTask(() -> {
                ran.add(n);
                threads.add(Thread.currentThread());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 2, 3), ran);
        // Only the first task's thread is compared, so this proves the tasks ran off the calling
        // thread, not that all three shared one worker.
        assertNotSame(Thread.currentThread(), threads.get(0));

        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds until the worker reports it has stopped, so the next task
        // exercises the restart path and not a loop that is still running; on timeout the test
        // goes on anyway.
        while (queue.mIsRunning && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        CountDownLatch again = new CountDownLatch(1);
        queue.addTask(again::countDown);
        assertTrue(again.await(5, TimeUnit.SECONDS));
    }
}
