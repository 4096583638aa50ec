package f.a;

/**
 * The a overloads differ only by parameter type, so a null argument needs a cast.
 */
public interface g_2<T> {

    void a(T value);

    void a(Throwable error);

    void b();

    void a(f.a.k.b disposable);

}
