// Stand-in for an image loader's data source (a Coil-style library kept only in shrunk form) under its shrunk name.
package sm;

public interface h_2 {
}
