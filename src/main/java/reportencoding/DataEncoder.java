package reportencoding;

/** Encodes a report value as JSON text. */
public interface DataEncoder {
    String encode(Object value);
}
