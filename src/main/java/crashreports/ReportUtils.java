package crashreports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor crash reports are handled on. */
public final class ReportUtils {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ReportUtils() {
    }
}
