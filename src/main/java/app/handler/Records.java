/*
 * Declares thirteen package-private final classes with no fields or methods, so instances carry no
 * data and each acts only as a distinct type.
 */
package app.handler;

// The telemetry records the *Adapter encoders take.
final class BitmapRecord {
}

final class ColorRecord {
}

final class CursorRecord {
}

final class FontRecord {
}

final class GradientRecord {
}

final class ImageRecord {
}

final class LayerRecord {
}

final class MatrixRecord {
}

final class PathRecord {
}

final class RegionRecord {
}

final class ShapeRecord {
}

final class StyleRecord {
}

final class TextRecord {
}
