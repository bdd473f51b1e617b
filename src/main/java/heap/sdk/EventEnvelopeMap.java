/*
 * Builds the top-level event envelope from fixed android source and device type values plus the
 * three metadata maps, each nested under its own key.
 */
package heap.sdk;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class EventEnvelopeMap extends HashMap<String, Object> {

    /**
     * The fields hold the same map references stored in the envelope, so a change made through
     * either one shows in the other.
     */
    public final Map sdkMetadata;

    public final Map appMetadata;

    public final Map deviceMetadata;

    public EventEnvelopeMap(
            com.heapanalytics.android.internal.c_2 client,
            Map sdkMetadata,
            Map appMetadata,
            Map deviceMetadata) {
        this.sdkMetadata = sdkMetadata;
        this.appMetadata = appMetadata;
        this.deviceMetadata = deviceMetadata;

        put("source", "android");
        put("device_type", "android");
        put("sdk_metadata", sdkMetadata);
        put("app_metadata", appMetadata);
        put("device_metadata", deviceMetadata);
    }

}
