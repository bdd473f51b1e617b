/*
 * Posts one protobuf request per send call as a gzip-compressed HTTP body and reads the full
 * response into a byte array. It then reports the status, URL, body and any IOException to the
 * request's complete method. That report runs in the finally block, so the request is completed
 * once per call whether the exchange succeeds or fails.
 */
package heap.sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpEventSender<REQ extends com.heapanalytics.__shaded__.com.google.protobuf.z_2, RES extends com.heapanalytics.__shaded__.com.google.protobuf.z_2>  {

    public final URL url;
    public final core.RequestLogger logger;

    public final int connectTimeout; // milliseconds
    public final int readTimeout; // milliseconds

    public HttpEventSender(URL url, int connectTimeoutMillis, int readTimeoutMillis) {
        this.url = url;
        // A value of -1 selects the 120000 ms default, which is two minutes; any other value, such
        // as 5000, is used as given.
        this.connectTimeout = connectTimeoutMillis == -1 ? 120000 : connectTimeoutMillis;
        this.readTimeout = readTimeoutMillis == -1 ? 120000 : readTimeoutMillis;
        this.logger = new core.DefaultRequestLogger();
    }

    public void send(core.Request<REQ, RES> data) {
        HttpURLConnection connection = null;
        IOException ex = null;
        byte[] body = null;
        int status = -1;

        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(this.connectTimeout);
            connection.setReadTimeout(this.readTimeout);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            connection.setRequestProperty("Content-Encoding", "gzip");

            connection.setDoOutput(true);

            // Closing the gzip stream writes its trailer, which must happen before the response
            // code is requested.
            try (OutputStream outputStream = new GZIPOutputStream(connection.getOutputStream())) {
                data.message.a(outputStream);
            }

            // Read before the body, so when getInputStream throws for an error status, the
            // completion still carries that status along with a null body.
            status = connection.getResponseCode();
            try (InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                byte[] chunk = new byte[4096];
                int read;
                while ((read = inputStream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                body = buffer.toByteArray();
            }
        } catch (IOException e) {
            ex = e;
            Log.w("Heap", "Error connecting to " + url + ": " + ex);
        } finally {
            // The status stays -1 and the body stays null when the failure comes before a response
            // arrives.
            data.complete(status, url, body, ex);

            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
