package encoding;

/** Names how event payloads are encoded. */
public class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
