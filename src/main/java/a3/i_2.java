package a3;

/** IntSize's sides read from its packed value (Java callers can't call the value class): c is width, b is height. */
public final class i_2 {
    private i_2() {
    }

    public static int c(long packed) {
        return (int) (packed >> 32);
    }

    public static int b(long packed) {
        return (int) packed;
    }
}
