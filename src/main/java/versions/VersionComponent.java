package versions;

/** A version reported as a component. */
public final class VersionComponent {
    private VersionComponent() {
    }

    /** Reads the version from a context. */
    public interface Extractor {
        String getMinSdkVersion(Object context);
    }
}
