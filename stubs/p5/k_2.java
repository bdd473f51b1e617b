// Stand-in for an image loader's disk cache (a Coil-style library kept only in shrunk form) under its shrunk name:
// the cache, and a_2 the factory of the calls that fill it.
package p5;

import java.io.File;

public interface k_2 {
    File directory();

    interface a_2 {
    }
}
