// Stand-in for an image loader's disk cache (a Coil-style library kept only in shrunk form):
// the cache, and a_2 the factory of the calls that fill it.
package p5;

import java.io.File;

public interface DiskCache {
    File directory();

    interface a_2 {
    }
}
