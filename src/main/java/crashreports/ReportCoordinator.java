package crashreports;

/** Sends queued crash reports. */
public final class ReportCoordinator {
}
