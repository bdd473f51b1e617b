/*
 * Fills a string map with the app identifier, version code, version string and build type read
 * from the client, converting non-string values with String.valueOf.
 */
package heap.sdk;

import java.util.HashMap;

@SuppressWarnings("serial")
public class AppMetadataMap extends HashMap<String, String> {
    public AppMetadataMap(com.heapanalytics.android.internal.c_2 client) {
        put("app_identifier", client.C.D());
        put("version_code", String.valueOf(client.C.H()));
        put("version_string", client.C.I());
        put("build_type", client.C.E());
        put("build_type", String.valueOf(client.C.G().y()));
    }
}
