package imaging;

import futures.CompleterAdapter;

/** Turns YUV frames into JPEG; closeCompleter finishes its close future. */
public final class JpegConverter {
    public final Object lock = new Object();
    public CompleterAdapter.ResultCompleter closeCompleter;
}
