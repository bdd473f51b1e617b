package core;

/** Told of each SDK state change. */
public interface StateListener {
    void onStateChanged(StateEvent event);
}
