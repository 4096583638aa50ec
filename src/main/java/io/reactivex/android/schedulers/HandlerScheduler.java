/*
 * Scheduler that runs tasks by posting Messages to an Android Handler, each carrying a
 * ScheduledRunnable as its callback. scheduleDirect posts untagged messages, while HandlerWorker
 * tags its messages with itself as obj so that dispose can remove all of them in one call.
 * ScheduledRunnable is both that callback and the Disposable handed back, and it routes task
 * errors to RxJavaPlugins.onError.
 */
package io.reactivex.android.schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/** Android-specific scheduler which uses a Handler to schedule events. */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public final boolean async;

    /**
     * When async is true, each posted message is marked asynchronous so sync barriers do not hold
     * it back.
     */
    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Wrapped first so ScheduledRunnable runs the decorated form.
        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // The ScheduledRunnable doubles as the message callback, so removeCallbacks(scheduled)
        // can cancel it.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay becomes whole milliseconds; 500 microseconds becomes 0 and runs on the next
        // loop pass.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        // No token is set here, so disposing removes only this one message.
        return scheduled;
    }

    /**
     * Worker bound to its scheduler's Handler. Many workers may share that Handler, and each
     * worker's messages are told apart by the obj token.
     */
    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;

        public final boolean async;

        /**
         * Volatile so a disposal on one thread is seen by scheduling on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // A disposed worker posts nothing and returns EmptyDisposable.INSTANCE in place
                // of a task.
                return EmptyDisposable.INSTANCE;
            }

            // Wrapped only after the disposed check, so a disposed worker never calls the hook.
            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            // sendMessageDelayed measures the delay against uptimeMillis, so the wait does not
            // count time the device spends in deep sleep.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose()
            if (disposed) {
                // removeCallbacks with the ScheduledRunnable removes only this message and leaves
                // other tasks on the same Handler alone.
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            // Disposing the returned ScheduledRunnable cancels just this task, while disposing the
            // worker cancels all of its pending tasks at once.
            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before removal so a concurrent schedule that posts afterwards sees
            // it and removes its own message.
            disposed = true;
            // Removes every pending message whose obj is this worker.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    /**
     * Wraps a task as the Message callback. removeCallbacks matches on this object's identity, so
     * each post gets a fresh instance.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Cancels only a message still pending; once the task has started, this has no effect.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                // Runs on the Handler's looper thread, which is the main thread for
                // MainHolder.DEFAULT.
                delegate.run();
            } catch (Throwable t) {
                // Errors go to RxJavaPlugins.onError rather than straight out of the Handler's
                // dispatch.
                RxJavaPlugins.onError(t);
            }
        }
    }
}
