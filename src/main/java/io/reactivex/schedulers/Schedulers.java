/*
 * Holds one Scheduler instance that io() always returns, so identity checks on io() hold; each
 * createWorker call builds a fresh NewThreadWorker, so workers are never shared.
 */
package io.reactivex.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;

/**
 * Standard schedulers.
 */
public final class Schedulers {

    /**
     * Gives each task a new NewThreadWorker, released once the task has run.
     */
    public static final Scheduler IO = new Scheduler() {
        @Override
        public Scheduler.Worker createWorker() {
            return new NewThreadWorker();
        }
    };

    /** A scheduler for blocking work such as reading a file or a network call. */
    public static Scheduler io() {
        return IO;
    }
}
