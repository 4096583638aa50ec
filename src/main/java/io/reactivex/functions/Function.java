/*
 * A single-method function that, unlike java.util.function.Function, may throw a checked
 * exception.
 */
package io.reactivex.functions;

/**
 * A function from T to R.
 */
public interface Function<T, R> {

    R apply(T t) throws Exception;

}
