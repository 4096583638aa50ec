/*
 * Default hooks that leave tasks unchanged and hand errors that no observer can take to the
 * current thread's uncaught exception handler.
 */
package io.reactivex.plugins;

/**
 * Hooks that the schedulers call for every task and for errors that no observer can take.
 */
public final class RxJavaPlugins {

    /**
     * The form in which a scheduled task runs: the task itself.
     */
    public static Runnable onSchedule(Runnable run) {
        if (run == null) throw new NullPointerException("run is null");
        return run;
    }

    /**
     * Reports an error that no observer can take.
     */
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler returns the thread's own handler if one is set, else its
        // ThreadGroup, so the error is handled as if it had escaped the thread, though the thread
        // has not thrown.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
