package androidx.activity;

/** Starts a message. */
public final class f_2 {
    private f_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
