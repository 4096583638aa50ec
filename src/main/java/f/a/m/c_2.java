package f.a.m;

/**
 * A function from T to R.
 */
public interface c_2<T, R> {

    R a(T t) throws Exception;

}
