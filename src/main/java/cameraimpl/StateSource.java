package cameraimpl;

/** A value its subscribers follow. */
public final class StateSource {
    private StateSource() {
    }

    /** Gets each new value. */
    public interface Subscriber {
        void onUpdate(Object value);
    }
}
