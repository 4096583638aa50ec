package f.a;

import d.b.b.b.d.p.d_2;

import java.util.concurrent.TimeUnit;

public abstract class h_2 {

    // Reads the clock drift tolerance property; the value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    /**
     * Creates a worker that runs the scheduled tasks.
     */
    public abstract b a();

    /**
     * Schedules the task to run without delay.
     */
    public f.a.k.b a(Runnable run) {
        // A zero delay still goes through the delayed form, so overriding that one covers both.
        return a(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the task on a new worker after the given delay; the worker is disposed once the task has run.
     */
    public f.a.k.b a(Runnable run, long time, TimeUnit unit) {
        // Each call creates a fresh worker, released only through the returned task.
        final b w = a();

        Runnable decoratedRun = d_2.a(run);

        // The worker executes the decorated runnable, not run itself.
        a task = new a(decoratedRun, w);

        w.a(task, time, unit);

        return task;
    }

    /**
     * Runs a task and disposes its worker when the task ends.
     */
    public static final class a implements f.a.k.b, Runnable, f.a.o.a {

        public final Runnable b;

        public final b c;

        public Thread d;

        public a(Runnable runnable, b worker) {
            this.b = runnable;
            this.c = worker;
        }

        @Override
        public void run() {
            // The running thread is recorded so a() can tell disposal from inside the task apart
            // from disposal elsewhere.
            d = Thread.currentThread();
            try {
                b.run();
            } finally {
                // Runs even if the task throws, so the worker does not outlive its task.
                a();
                // Cleared afterwards so a later a() on this thread goes through c.a().
                d = null;
            }
        }

        @Override
        public void a() {
            // From the running thread, an e_2 worker is shut down directly.
            if (d == Thread.currentThread() && c instanceof f.a.n.g.e_2) {
                f.a.n.g.e_2 ew = (f.a.n.g.e_2) c;
                // Checking c first means shutdown runs at most once through this path.
                if (!ew.c) {
                    ew.c = true;
                    ew.b.shutdown();
                }
            } else {
                c.a();
            }
        }
    }

    /**
     * Worker that accepts tasks for execution.
     */
    public static abstract class b implements f.a.k.b {

        /**
         * Returns the current wall-clock time in the given unit.
         */
        public long a(TimeUnit unit) {
            // Millisecond precision; in NANOSECONDS a time of 5 ms reads as 5,000,000.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules the task to run without delay.
         */
        public f.a.k.b a(Runnable run) {
            // A zero delay uses the same path as delayed tasks.
            return a(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules the task to run after the given delay.
         */
        public abstract f.a.k.b a(Runnable run, long delay, TimeUnit unit);

    }
}
