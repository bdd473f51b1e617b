package a3;

/** IntOffset's coordinates read from its packed value (Java callers can't call the value class): c is x, d is y. */
public final class g_2 {
    private g_2() {
    }

    public static int c(long packed) {
        return (int) (packed >> 32);
    }

    public static int d(long packed) {
        return (int) packed;
    }
}
