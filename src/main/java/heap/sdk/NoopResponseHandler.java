/*
 * Takes a persister argument without storing it, and ignores every status, response and exception
 * it receives.
 */
package heap.sdk;

import java.net.URL;

public class NoopResponseHandler implements core.Request.Callback {
    public NoopResponseHandler(com.heapanalytics.android.internal.c0_2 persister) {
    }

    @Override
    public void onResponse(int statusCode, URL url, com.heapanalytics.__shaded__.com.google.protobuf.z_2 response, Exception exc) {}
}
