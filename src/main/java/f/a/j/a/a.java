package f.a.j.a;

import android.os.Handler;
import android.os.Looper;

import d.b.b.b.d.p.d_2;

import f.a.h_2;
import f.a.m.c_2;

import java.util.concurrent.Callable;

/**
 * Android-specific schedulers.
 */
public final class a {
    public static final h_2 a_4;

    // Builds the main-thread scheduler from its holder, or hands the factory to the hook in d_2.k_3 when one is set.
    static {
        // Deferred, so the holder class b and its Handler are created only when this callable
        // runs.
        Callable<h_2> callable = new Callable<h_2>() {
            @Override public h_2 call() throws Exception {
                return b.a;
            }
        };
        c_2 initHook = d_2.k_3;
        h_2 scheduler;
        // Without a hook the scheduler is built here; a null result counts as a failure.
        if (initHook == null) {
            try {
                scheduler = callable.call();
                if (scheduler == null) {
                    throw new NullPointerException("Scheduler Callable returned null");
                }
            } catch (Throwable e) {
                // The failure goes to d_2.c; throw null then raises a NullPointerException, so
                // class initialization fails.
                d_2.c(e);
                throw null;
            }
        } else {
            scheduler = (h_2) d_2.a(initHook, (Object) callable);
        }
        a_4 = scheduler;
    }

    /** A scheduler which executes actions on the Android UI thread. */
    public static h_2 a() {
        h_2 scheduler = a_4;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        c_2 hook = d_2.l;
        if (hook != null) {
            scheduler = (h_2) d_2.a(hook, scheduler);
        }
        return scheduler;
    }

    /**
     * Holder class: its static field is created on first access, which the callable triggers.
     */
    public static final class b {
        /**
         * Posts to the main looper without marking messages asynchronous.
         */
        public static final h_2 a = new f.a.j.a.b(new Handler(Looper.getMainLooper()), false);
    }
}
