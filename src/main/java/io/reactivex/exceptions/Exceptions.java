/*
 * Turns any Throwable into something thrown without a throws clause: a RuntimeException or an
 * Error is rethrown as it is, and anything else is wrapped.
 */
package io.reactivex.exceptions;

public final class Exceptions {

    /**
     * Rethrows the error, unchecked; the return type only lets a caller write throw propagate(e).
     */
    public static RuntimeException propagate(Throwable error) {
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        if (error instanceof Error) throw (Error) error;
        throw new RuntimeException(error);
    }
}
