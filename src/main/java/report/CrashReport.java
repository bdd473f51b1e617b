package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A crash report as the app sends it. */
public class CrashReport {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
