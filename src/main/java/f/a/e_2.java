package f.a;

import java.util.concurrent.Callable;

/**
 * A source of one value: its Callable runs when an observer subscribes, and the value, or the
 * error it throws, reaches that observer.
 */
public final class e_2<T> {

    public final Callable<? extends T> b;

    /**
     * Runs the Callable; null runs it on the subscribing thread.
     */
    public final h_2 c;

    /**
     * Delivers the events through one of its workers; null delivers them where they arise.
     */
    public final h_2 d;

    public e_2(Callable<? extends T> callable, h_2 subscribeOn, h_2 observeOn) {
        this.b = callable;
        this.c = subscribeOn;
        this.d = observeOn;
    }

    public static <T> e_2<T> a(Callable<? extends T> callable) {
        if (callable == null) throw new NullPointerException("callable is null");
        return new e_2<T>(callable, null, null);
    }

    /**
     * Runs the Callable on the given scheduler.
     */
    public e_2<T> b(h_2 scheduler) {
        return new e_2<T>(b, scheduler, d);
    }

    /**
     * Delivers the events on the given scheduler.
     */
    public e_2<T> a(h_2 scheduler) {
        return new e_2<T>(b, c, scheduler);
    }

    /**
     * Subscribes: the observer gets a(disposable) first, then a(value) and b(), or a(Throwable).
     */
    public void a(g_2<? super T> observer) {
        final a<T> parent = new a<T>(observer, d == null ? null : d.a());
        observer.a(parent);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                parent.b(b);
            }
        };
        if (c == null) {
            task.run();
        } else {
            parent.g = c.a(task);
        }
    }

    /**
     * Carries one subscription: takes the Callable's outcome and hands it to the observer.
     */
    public static final class a<T> implements f.a.k.b, Runnable {

        public final g_2<? super T> b;

        public final h_2.b c;

        public volatile boolean d;

        public T e;

        public Throwable f;

        public volatile f.a.k.b g;

        public a(g_2<? super T> observer, h_2.b worker) {
            this.b = observer;
            this.c = worker;
        }

        public void b(Callable<? extends T> source) {
            try {
                e = source.call();
            } catch (Throwable t) {
                f = t;
            }
            if (c == null) {
                run();
            } else {
                c.a(this);
            }
        }

        @Override
        public void run() {
            try {
                if (d) {
                    return;
                }
                if (f != null) {
                    b.a(f);
                } else {
                    b.a(e);
                    if (!d) {
                        b.b();
                    }
                }
            } finally {
                // Nothing more comes after the terminal event, so the worker is released.
                if (c != null) {
                    c.a();
                }
            }
        }

        @Override
        public void a() {
            d = true;
            f.a.k.b task = g;
            if (task != null) {
                task.a();
            }
            if (c != null) {
                c.a();
            }
        }
    }
}
