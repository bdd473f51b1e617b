package app.handler;

/** The event store's database. */
public final class Database {
}
