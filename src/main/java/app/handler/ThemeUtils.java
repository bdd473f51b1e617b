package app.handler;

/** Theme helpers the card delegate keeps a slot for. */
public final class ThemeUtils {
}
