/*
 * Holds one loaded image's base address, size, name and uuid; the constructor does not store its
 * fifth argument.
 */
package report;

/** A binary image loaded in the crashed process. */
public final class BinaryImageInfo {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImageInfo(Long baseAddress, Long size, String name, String uuid, Object unused) {
        // Unboxing means a null baseAddress or size throws NullPointerException here.
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
