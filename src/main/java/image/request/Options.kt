package image.request

typealias Options = coil.request.Options
