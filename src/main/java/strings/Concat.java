package strings;

/** String joining for Java callers. */
public final class Concat {
    private Concat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
