/*
 * Holds the two optional hooks that AndroidSchedulers reads, and applies one of them, turning any
 * checked failure into an unchecked one through Exceptions.propagate.
 */
package io.reactivex.android.plugins;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

/**
 * Hooks on the main-thread scheduler.
 */
public final class RxAndroidPlugins {

    /**
     * Applied to the main-thread scheduler's factory when it is first built; nothing sets it.
     */
    public static volatile Function onInitMainThreadHandler;

    /**
     * Applied to the main-thread scheduler each time it is handed out; nothing sets it.
     */
    public static volatile Function onMainThreadSchedulerHandler;

    @SuppressWarnings("unchecked")
    public static Object apply(Function function, Object value) {
        try {
            // The raw Function means no type check happens here, and callers cast the result to
            // Scheduler.
            return function.apply(value);
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }
}
