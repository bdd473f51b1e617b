package app.imageload

import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.size.Size

/**
 * The interceptor chain: [proceed] hands the request to the interceptor at [index] with the chain
 * that follows it (Coil's own chain is internal).
 */
class ImageFetcher(
    request: ImageRequest,
    val requestService: List<Interceptor>,
    val index: Int,
    val requestDelegate: ImageRequest,
    val sizeResolver: SizeResolver,
    val precision: Precision,
    val logger: ComponentHost,
    val logEnabled: Boolean,
) : Interceptor.Chain {
    val initialRequest = request

    override val request: ImageRequest get() = requestDelegate

    override val size: Size get() = sizeResolver

    override fun withRequest(request: ImageRequest): Interceptor.Chain = next(index, request, sizeResolver)

    override fun withSize(size: Size): Interceptor.Chain = next(index, requestDelegate, size)

    override suspend fun proceed(request: ImageRequest): ImageResult =
        requestService[index].intercept(next(index + 1, request, sizeResolver))

    private fun next(index: Int, request: ImageRequest, size: Size) =
        ImageFetcher(initialRequest, requestService, index, request, size, precision, logger, logEnabled)
}
