package app.image.key

typealias Keyer<T> = coil.key.Keyer<T>
