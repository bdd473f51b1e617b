package imageloader

typealias ComponentHost = coil.size.Size
