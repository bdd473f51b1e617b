package text;

import kotlin.text.StringsKt;

/** Kotlin's String.replace for Java callers (mask: the defaults form's unused bits). */
public final class TextReplace {
    private TextReplace() {
    }

    public static String replaceText(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
