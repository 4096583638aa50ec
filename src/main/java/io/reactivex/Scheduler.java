/*
 * Base scheduler: a subclass supplies workers, and scheduleDirect runs one task on a fresh worker
 * wrapped in DisposeTask, which disposes that worker after the task so a one-off task leaves
 * nothing running. DisposeTask treats NewThreadWorker specially. When disposal comes from the
 * task's own thread, it shuts that worker's executor down without interrupting the task that is
 * still on the stack.
 */
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.SchedulerRunnableIntrospection;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    // Reads the clock drift tolerance property; the value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    /**
     * Creates a worker that runs the scheduled tasks.
     */
    public abstract Worker createWorker();

    /**
     * Schedules the task to run without delay.
     */
    public Disposable scheduleDirect(Runnable run) {
        // A zero delay still goes through the delayed form, so overriding that one covers both.
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the task on a new worker after the given delay; the worker is disposed once the task has run.
     */
    public Disposable scheduleDirect(Runnable run, long time, TimeUnit unit) {
        // Each call creates a fresh worker, released only through the returned task.
        final Worker w = createWorker();

        // With RxJavaPlugins as shown, onSchedule returns run unchanged after a null check.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        // The worker executes the decorated runnable, not run itself.
        DisposeTask task = new DisposeTask(decoratedRun, w);

        // The worker gets the DisposeTask, not decoratedRun, so disposal of the worker follows the
        // end of the task.
        w.schedule(task, time, unit);

        // Disposing the returned task from another thread calls worker.dispose, so whether a
        // pending run is cancelled depends on that worker.
        return task;
    }

    /**
     * Runs a task and disposes its worker when the task ends.
     */
    public static final class DisposeTask implements Disposable, Runnable, SchedulerRunnableIntrospection {

        public final Runnable decoratedRun;

        /**
         * Owned by this task alone, since scheduleDirect creates one worker per task.
         */
        public final Worker worker;

        /**
         * Non-null only while run is executing, and then it holds the running thread.
         */
        public Thread runner;

        public DisposeTask(Runnable runnable, Worker worker) {
            this.decoratedRun = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // The running thread is recorded so dispose() can tell disposal from inside the task
            // apart from disposal elsewhere.
            runner = Thread.currentThread();
            try {
                decoratedRun.run();
            } finally {
                // Runs even if the task throws, so the worker does not outlive its task.
                dispose();
                // Cleared afterwards so a later dispose() on this thread goes through
                // worker.dispose().
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // From the running thread, a NewThreadWorker is shut down directly.
            if (runner == Thread.currentThread() && worker instanceof NewThreadWorker) {
                // shutdown is used here, not the shutdownNow in NewThreadWorker.dispose, so the
                // current task, which is the caller, finishes without being interrupted.
                NewThreadWorker threadWorker = (NewThreadWorker) worker;
                // Checking disposed first means shutdown runs at most once through this path.
                if (!threadWorker.disposed) {
                    threadWorker.disposed = true;
                    threadWorker.executor.shutdown();
                }
            } else {
                // From any other thread, or for other workers, the worker's own dispose runs; for
                // NewThreadWorker that is shutdownNow, which interrupts a running task.
                worker.dispose();
            }
        }
    }

    /**
     * Worker that accepts tasks for execution.
     */
    public static abstract class Worker implements Disposable {

        /**
         * Returns the current wall-clock time in the given unit.
         */
        public long now(TimeUnit unit) {
            // Millisecond precision; in NANOSECONDS a time of 5 ms reads as 5,000,000.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules the task to run without delay.
         */
        public Disposable schedule(Runnable run) {
            // A zero delay uses the same path as delayed tasks.
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules the task to run after the given delay.
         */
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    }
}
