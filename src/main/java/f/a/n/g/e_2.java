package f.a.n.g;

import d.b.b.b.d.p.d_2;

import f.a.h_2;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Worker that runs its tasks on one daemon thread of its own.
 */
public class e_2 extends h_2.b {

    public final ScheduledExecutorService b;

    /**
     * Set once the worker is disposed; h_2.a sets it too when it shuts b down itself.
     */
    public volatile boolean c;

    public e_2() {
        b = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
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
    public f.a.k.b a(Runnable run, long delay, TimeUnit unit) {
        if (c) {
            return f.a.n.a.c_2.INSTANCE;
        }
        final Future<?> future = b.schedule(d_2.a(run), delay, unit);
        return new f.a.k.b() {
            @Override
            public void a() {
                future.cancel(true);
            }
        };
    }

    @Override
    public void a() {
        if (!c) {
            c = true;
            b.shutdownNow();
        }
    }
}
