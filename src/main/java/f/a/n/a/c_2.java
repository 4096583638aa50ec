package f.a.n.a;

/**
 * The disposable that has nothing to release, handed out for work that never starts.
 */
public enum c_2 implements f.a.k.b {
    INSTANCE;

    @Override
    public void a() {
    }
}
