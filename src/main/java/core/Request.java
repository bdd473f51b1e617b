package core;

import com.heapanalytics.__shaded__.com.google.protobuf.z_2;

import java.io.IOException;
import java.net.URL;

/** One protobuf message to post, with the callback that gets its outcome. */
public class Request<REQ extends z_2, RES extends z_2> {
    public final REQ message;
    public final Callback callback;

    public Request(REQ message, Callback callback) {
        this.message = message;
        this.callback = callback;
    }

    /** The status is -1 when no response arrived; the error is null on success. */
    public void complete(int status, URL url, byte[] body, IOException error) {
        callback.onResponse(status, url, null, error);
    }

    public interface Callback {
        void onResponse(int statusCode, URL url, z_2 response, Exception exc);
    }
}
