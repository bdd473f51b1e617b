package core;

/** Logs requests the SDK makes. */
public interface RequestLogger {
}
