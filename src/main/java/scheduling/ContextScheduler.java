/*
 * Pairs a Store that loads the active scheduled contexts with a Scheduler that schedules one
 * context for a given attempt number; both are kept as given.
 */
package scheduling;

import transport.ScheduledContext;

/** Schedules the upload of each stored context. */
public final class ContextScheduler {
    public final Store store;
    public final Scheduler scheduler;

    public ContextScheduler(Store store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Store {
        Iterable<ScheduledContext> loadActiveContexts();
    }

    public interface Scheduler {
        void schedule(ScheduledContext context, int attempt);
    }
}
