// Stand-in for an image loader's disk cache (a Coil-style library kept only in shrunk form) under its shrunk name:
// the cache kept in a directory, filled from a source through a call factory.
package p5;

import java.io.File;

import sm.h_2;

public final class m_2 implements k_2 {
    public final h_2 source;
    private final File directory;
    public final k_2.a_2 callFactory;

    public m_2(h_2 source, File directory, k_2.a_2 callFactory) {
        this.source = source;
        this.directory = directory;
        this.callFactory = callFactory;
    }

    @Override
    public File directory() {
        return directory;
    }
}
