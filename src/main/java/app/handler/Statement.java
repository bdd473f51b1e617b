package app.handler;

/** A prepared database statement. */
public interface Statement {
    Object query();
}
