package transport;

import priority.PriorityMapping;

/** Where events go: the back end, at which priority, with which extras. */
public abstract class TransportContext {
    public static Builder builder() {
        return new DefaultTransportContext.Builder().setPriority(PriorityMapping.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(PriorityMapping priority);

        public abstract TransportContext build();
    }
}
