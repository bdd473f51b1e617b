/*
 * Concrete TransportContext whose nested Builder collects a back-end name and a priority through
 * chained setters, then build copies them into final fields. The builder has no setter for extras,
 * so a built context carries whatever the builder's public extras field holds, which is null
 * unless assigned directly.
 */
package transport;

import priority.PriorityMapping;

/** The transport context the builder makes. */
public final class DefaultTransportContext extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final PriorityMapping priority;

    DefaultTransportContext(String backendName, byte[] extras, PriorityMapping priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static final class Builder extends TransportContext.Builder {
        public String backendName;
        public byte[] extras;
        public PriorityMapping priority;

        @Override
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public DefaultTransportContext build() {
            // backendName is the only required value; priority may still be null here, although
            // TransportContext.builder presets it to DEFAULT.
            if (backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new DefaultTransportContext(backendName, extras, priority);
        }
    }
}
