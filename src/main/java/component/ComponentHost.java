package component;

/** A UI component that is active while its lifecycle is started; listeners hear of its state changes. */
public class ComponentHost {
    public boolean active;

    public interface Listener {
        void onChange(int state);
    }
}
