/*
 * A small single-value Observable that only holds a Callable and two optional Schedulers;
 * subscribeOn and observeOn return new instances and leave this one unchanged. subscribe creates a
 * Subscription, hands it to the observer through onSubscribe, then runs the Callable at once or
 * through subscribeScheduler.scheduleDirect. The Subscription stores the result and delivers it
 * directly or through a worker of observeScheduler, and it skips delivery once disposed.
 */
package io.reactivex;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

/**
 * A source of one value: its Callable runs when an observer subscribes, and the value, or the
 * error it throws, reaches that observer.
 */
public final class Observable<T> {

    public final Callable<? extends T> callable;

    /**
     * Runs the Callable; null runs it on the subscribing thread.
     */
    public final Scheduler subscribeScheduler;

    /**
     * Delivers the events through one of its workers; null delivers them where they arise.
     */
    public final Scheduler observeScheduler;

    public Observable(Callable<? extends T> callable, Scheduler subscribeOn, Scheduler observeOn) {
        this.callable = callable;
        this.subscribeScheduler = subscribeOn;
        this.observeScheduler = observeOn;
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        if (callable == null) throw new NullPointerException("callable is null");
        return new Observable<T>(callable, null, null);
    }

    /**
     * Runs the Callable on the given scheduler.
     */
    public Observable<T> subscribeOn(Scheduler scheduler) {
        return new Observable<T>(callable, scheduler, observeScheduler);
    }

    /**
     * Delivers the events on the given scheduler.
     */
    public Observable<T> observeOn(Scheduler scheduler) {
        return new Observable<T>(callable, subscribeScheduler, scheduler);
    }

    /**
     * Subscribes: the observer gets onSubscribe first, then onNext and onComplete, or onError.
     */
    public void subscribe(Observer<? super T> observer) {
        // A worker is created per subscription, so each delivery goes through its own worker,
        // which is released in run or in dispose.
        final Subscription<T> parent = new Subscription<T>(observer, observeScheduler == null ? null : observeScheduler.createWorker());
        // onSubscribe comes before the Callable runs, so an observer can dispose before any work
        // starts. With no subscribeScheduler, everything after this runs synchronously inside
        // subscribe.
        observer.onSubscribe(parent);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                parent.callSource(callable);
            }
        };
        if (subscribeScheduler == null) {
            task.run();
        } else {
            // Kept so that dispose can also cancel the scheduled run of the Callable.
            parent.task = subscribeScheduler.scheduleDirect(task);
        }
    }

    /**
     * Carries one subscription: takes the Callable's outcome and hands it to the observer.
     */
    public static final class Subscription<T> implements Disposable, Runnable {

        public final Observer<? super T> observer;

        public final Scheduler.Worker worker;

        public volatile boolean disposed;

        public T value;

        public Throwable error;

        public volatile Disposable task;

        public Subscription(Observer<? super T> observer, Scheduler.Worker worker) {
            this.observer = observer;
            this.worker = worker;
        }

        public void callSource(Callable<? extends T> source) {
            try {
                // Any thrown exception, Error included, is caught and held for onError instead of
                // escaping to the scheduler.
                value = source.call();
            } catch (Throwable t) {
                error = t;
            }
            if (worker == null) {
                run();
            } else {
                // The Subscription itself is the Runnable the worker runs, so delivery happens in
                // run on the worker's thread.
                worker.schedule(this);
            }
        }

        @Override
        public void run() {
            try {
                if (disposed) {
                    return;
                }
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onNext(value);
                    // An observer that disposes inside onNext gets no onComplete.
                    if (!disposed) {
                        observer.onComplete();
                    }
                }
            } finally {
                // Nothing more comes after the terminal event, so the worker is released.
                if (worker != null) {
                    worker.dispose();
                }
            }
        }

        @Override
        public void dispose() {
            // Set first, so a delivery that has not started yet returns early in run.
            disposed = true;
            Disposable task = this.task;
            if (task != null) {
                task.dispose();
            }
            if (worker != null) {
                worker.dispose();
            }
        }
    }
}
