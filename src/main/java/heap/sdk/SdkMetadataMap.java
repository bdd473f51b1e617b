/*
 * Fills a string map with fixed android source and platform values, and with the client's E field
 * as the native SDK version.
 */
package heap.sdk;

import java.util.HashMap;

@SuppressWarnings("serial")
public class SdkMetadataMap extends HashMap<String, String> {
    public SdkMetadataMap(com.heapanalytics.android.internal.c_2 client) {
        put("source", "android");
        put("platform_type", "android");
        put("native_sdk_version", client.E);
    }
}
