package request

typealias ImageRequest = coil.request.ImageRequest
