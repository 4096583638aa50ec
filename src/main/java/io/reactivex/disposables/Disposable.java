package io.reactivex.disposables;

/**
 * A resource or task that can be released.
 */
public interface Disposable {

    /**
     * Releases it; later calls do nothing more.
     */
    void dispose();

}
