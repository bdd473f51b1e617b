/*
 * Wraps one value fixed at construction; getValue hands back that same reference.
 */
package state;

/** Holds the current value. */
public final class StateHolder {
    private final Object value;

    public StateHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
