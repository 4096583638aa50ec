/*
 * A shared, stateless Disposable whose dispose does nothing, returned by workers that refuse work
 * after disposal.
 */
package io.reactivex.internal.disposables;

import io.reactivex.disposables.Disposable;

/**
 * The disposable that has nothing to release, handed out for work that never starts.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
