package versions;

/** Library versions reported with events. */
public final class LibraryVersions {
    private LibraryVersions() {
    }

    /** Reads a version from a context. */
    public interface VersionExtractor {
        String extract(Object context);
    }
}
