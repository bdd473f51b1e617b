package app.imageload

typealias ImageRequest = coil.request.ImageRequest

/** The size the image is loaded at. */
typealias SizeResolver = coil.size.Size

typealias Precision = coil.size.Precision

/** Told of each stage of a request. */
typealias ComponentHost = coil.EventListener
