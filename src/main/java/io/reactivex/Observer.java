/*
 * Callback contract for Observable.subscribe, which calls onSubscribe before anything runs, then
 * delivers one value followed by completion, or one error.
 */
package io.reactivex;

import io.reactivex.disposables.Disposable;

/**
 * Receives an Observable's events: onSubscribe first, then onNext and onComplete, or onError.
 */
public interface Observer<T> {

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();

    void onSubscribe(Disposable disposable);

}
