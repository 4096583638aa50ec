package io.reactivex.schedulers;

/**
 * Marks a task that a scheduler runs and can tell about.
 */
public interface SchedulerRunnableIntrospection {
}
