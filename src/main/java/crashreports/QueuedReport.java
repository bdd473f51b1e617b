package crashreports;

import java.io.File;

/** A crash report queued for sending, and the file it was read from. */
public interface QueuedReport {
    String sessionId();

    File reportFile();
}
