package holders;

/** A fresh holder of screen state. */
public final class StateHolder {
}
