package f.a.j.a;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import d.b.b.b.d.p.d_2;

import f.a.h_2;
import f.a.n.a.c_2;

import java.util.concurrent.TimeUnit;

/** Android-specific scheduler which uses a Handler to schedule events. */
public final class b extends h_2 {
    public final Handler a;

    public final boolean b;

    /**
     * When async is true, each posted message is marked asynchronous so sync barriers do not hold
     * it back.
     */
    public b(Handler handler, boolean async) {
        a = handler;
        b = async;
    }

    @Override
    public h_2.b a() {
        return new a(a, b);
    }

    @Override
    @SuppressLint("NewApi")
    public f.a.k.b a(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Wrapped first so b_2 runs the decorated form.
        run = d_2.a(run);

        b_2 scheduled = new b_2(a, run);
        // The b_2 doubles as the message callback, so removeCallbacks(scheduled) can cancel it.
        Message message = Message.obtain(a, scheduled);
        if (b) {
            message.setAsynchronous(true);
        }
        // The delay becomes whole milliseconds; 500 microseconds becomes 0 and runs on the next
        // loop pass.
        a.sendMessageDelayed(message, unit.toMillis(delay));
        // No token is set here, so disposing removes only this one message.
        return scheduled;
    }

    public static final class a extends h_2.b {
        public final Handler b;

        public final boolean c;

        /**
         * Volatile so a disposal on one thread is seen by scheduling on another.
         */
        public volatile boolean d_4;

        public a(Handler handler, boolean async) {
            b = handler;
            c = async;
        }

        @Override
        @SuppressLint("NewApi")
        public f.a.k.b a(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (d_4) {
                // A disposed worker posts nothing and returns c_2.INSTANCE in place of a task.
                return c_2.INSTANCE;
            }

            run = d_2.a(run);

            b_2 scheduled = new b_2(b, run);

            Message message = Message.obtain(b, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (c) {
                message.setAsynchronous(true);
            }

            b.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to a()
            if (d_4) {
                b.removeCallbacks(scheduled);
                return c_2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void a() {
            // The flag is set before removal so a concurrent schedule that posts afterwards sees
            // it and removes its own message.
            d_4 = true;
            // Removes every pending message whose obj is this worker.
            b.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class b_2 implements Runnable, f.a.k.b {
        public final Handler b;
        public final Runnable c;

        public b_2(Handler handler, Runnable runnable) {
            b = handler;
            c = runnable;
        }

        @Override
        public void a() {
            // Cancels only a message still pending; once the task has started, this has no effect.
            b.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                c.run();
            } catch (Throwable t) {
                // Errors go to d_2.b rather than straight out of the Handler's dispatch.
                d_2.b(t);
            }
        }
    }
}
