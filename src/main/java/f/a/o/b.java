package f.a.o;

import f.a.h_2;

/**
 * Standard schedulers.
 */
public final class b {

    /**
     * Gives each task a new e_2 worker, released once the task has run.
     */
    public static final h_2 a = new h_2() {
        @Override
        public h_2.b a() {
            return new f.a.n.g.e_2();
        }
    };

    /** A scheduler for blocking work such as reading a file or a network call. */
    public static h_2 a() {
        return a;
    }
}
