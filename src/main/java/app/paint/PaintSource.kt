package app.paint

// The QR code writer (ZXing) the receive screen draws addresses with.
typealias PaintSource = com.google.zxing.Writer
