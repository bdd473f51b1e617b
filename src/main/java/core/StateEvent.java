package core;

/** An SDK state change; listeners tell the kind of change by its type's position. */
public class StateEvent {
    public final Enum<?> type;

    public StateEvent(Enum<?> type) {
        this.type = type;
    }
}
