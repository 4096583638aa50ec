/*
 * Provides the main-thread Scheduler. The static block builds MAIN_THREAD once, either directly
 * from MainHolder.DEFAULT or through the init hook, and mainThread returns it, passed through the
 * per-call hook when one is set. The init hook is read only at class initialization, so setting it
 * takes effect only before this class is first used.
 */
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Android-specific schedulers.
 */
public final class AndroidSchedulers {
    public static final Scheduler MAIN_THREAD;

    // Builds the main-thread scheduler from its holder, or hands the factory to the hook in
    // RxAndroidPlugins.onInitMainThreadHandler when one is set.
    static {
        // Deferred, so the holder class MainHolder and its Handler are created only when this
        // callable runs.
        Callable<Scheduler> callable = new Callable<Scheduler>() {
            @Override public Scheduler call() throws Exception {
                return MainHolder.DEFAULT;
            }
        };
        Function initHook = RxAndroidPlugins.onInitMainThreadHandler;
        Scheduler scheduler;
        // Without a hook the scheduler is built here; a null result counts as a failure.
        if (initHook == null) {
            try {
                scheduler = callable.call();
                if (scheduler == null) {
                    throw new NullPointerException("Scheduler Callable returned null");
                }
            } catch (Throwable e) {
                // The failure is rethrown unchecked, so class initialization fails.
                throw Exceptions.propagate(e);
            }
        } else {
            // The hook receives the Callable, not a Scheduler, so it decides whether and how the
            // default is built. Its result is not null-checked here; mainThread checks it later.
            scheduler = (Scheduler) RxAndroidPlugins.apply(initHook, callable);
        }
        MAIN_THREAD = scheduler;
    }

    /** A scheduler which executes actions on the Android UI thread. */
    public static Scheduler mainThread() {
        Scheduler scheduler = MAIN_THREAD;
        // This can only happen if the init hook returned null, since the direct path throws on
        // null.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The hook is read on every call, so setting it later changes what later calls return.
        Function hook = RxAndroidPlugins.onMainThreadSchedulerHandler;
        if (hook != null) {
            scheduler = (Scheduler) RxAndroidPlugins.apply(hook, scheduler);
        }
        return scheduler;
    }

    /**
     * Holder class: its static field is created on first access, which the callable triggers.
     */
    public static final class MainHolder {
        /**
         * Posts to the main looper without marking messages asynchronous.
         */
        public static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
