package transport;

import encoding.Encoding;

/** The encoding of payloads the transport sends. */
public final class PayloadEncoding extends Encoding {
    public PayloadEncoding(String name) {
        super(name);
    }
}
