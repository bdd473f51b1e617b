package text;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains for Java callers (mask: the defaults form's unused bits). */
public final class TextSearch {
    private TextSearch() {
    }

    public static boolean containsText(String text, String other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
