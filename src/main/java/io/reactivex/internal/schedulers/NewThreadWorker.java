/*
 * Worker backed by a single-thread scheduled executor, so its tasks run one at a time on one
 * daemon thread named io. Disposal shuts the executor down for good, while each scheduled task
 * also gets a Disposable that cancels only its own Future.
 */
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Worker that runs its tasks on one daemon thread of its own.
 */
public class NewThreadWorker extends Scheduler.Worker {

    public final ScheduledExecutorService executor;

    /**
     * Set once the worker is disposed; Scheduler.DisposeTask sets it too when it shuts the
     * executor down itself.
     */
    public volatile boolean disposed;

    public NewThreadWorker() {
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "io");
                // Daemon, so a pending task never keeps the process alive.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // The executor runs the hook-wrapped task, and the Future is kept so this one task can be
        // cancelled.
        final Future<?> future = executor.schedule(RxJavaPlugins.onSchedule(run), delay, unit);
        return new Disposable() {
            @Override
            public void dispose() {
                // true interrupts the task if it is already running; a task still pending is
                // simply dropped.
                future.cancel(true);
            }
        };
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow drops pending tasks and interrupts the running one, and the flag check
            // makes repeat calls do nothing.
            executor.shutdownNow();
        }
    }
}
