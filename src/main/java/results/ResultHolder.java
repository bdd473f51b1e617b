package results;

/** Holds a result. */
public interface ResultHolder {
    Object getResult();
}
