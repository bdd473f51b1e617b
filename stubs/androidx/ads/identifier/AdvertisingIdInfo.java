// Stands in for androidx.ads:ads-identifier (not served): an advertising id read from a provider.
package androidx.ads.identifier;

public final class AdvertisingIdInfo {
    private final String id;

    public AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
