package inject;

/** Gives a component. */
public interface ValueProvider {
    Object get();
}
