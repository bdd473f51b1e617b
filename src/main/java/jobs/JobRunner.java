package jobs;

/** A job run once the store's database is open. */
public interface JobRunner {
    void execute();
}
