package callbacks;

/** Gets a result. */
public interface ResultCallback {
    void invoke(Object result);
}
