// Stand-in for an image loader's disk cache (a Coil-style library kept only in shrunk form):
// the cache kept in a directory, filled from a source through a call factory.
package p5;

import java.io.File;

import sm.h_2;

public final class DirectoryDiskCache implements DiskCache {
    public final h_2 source;
    private final File directory;
    public final DiskCache.a_2 callFactory;

    public DirectoryDiskCache(h_2 source, File directory, DiskCache.a_2 callFactory) {
        this.source = source;
        this.directory = directory;
        this.callFactory = callFactory;
    }

    @Override
    public File directory() {
        return directory;
    }
}
