/*
 * Fills a string map with the OS version and device model read from the client.
 */
package heap.sdk;

import java.util.HashMap;

@SuppressWarnings("serial")
public class DeviceMetadataMap extends HashMap<String, String> {
    public DeviceMetadataMap(com.heapanalytics.android.internal.c_2 client) {
        put("os_version", client.A.N());
        put("device_model", client.A.M());
    }
}
