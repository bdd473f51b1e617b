/*
 * Passes a Coil image request along a list of interceptors; each chain marks one position, and
 * every step builds a new chain instead of changing this one.
 */
package app.imageload

import coil.EventListener
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Precision
import coil.size.Size

/**
 * The interceptor chain: [proceed] hands the request to the interceptor at [index] with the chain
 * that follows it (Coil's own chain is internal).
 */
class InterceptorChain(
    request: ImageRequest,
    val interceptors: List<Interceptor>,
    val index: Int,
    val currentRequest: ImageRequest,
    val resolvedSize: Size,
    val precision: Precision,
    val eventListener: EventListener,
    val isPlaceholderCached: Boolean,
) : Interceptor.Chain {
    val initialRequest = request

    override val request: ImageRequest get() = currentRequest

    override val size: Size get() = resolvedSize

    /**
     * withRequest and withSize keep the same index, so the replacement goes to the same
     * interceptor.
     */
    override fun withRequest(request: ImageRequest): Interceptor.Chain = next(index, request, resolvedSize)

    override fun withSize(size: Size): Interceptor.Chain = next(index, currentRequest, size)

    /**
     * At index 0, interceptors[0] gets a chain at index 1, whose proceed reaches interceptors[1];
     * past the end the list lookup throws.
     */
    override suspend fun proceed(request: ImageRequest): ImageResult =
        interceptors[index].intercept(next(index + 1, request, resolvedSize))

    private fun next(index: Int, request: ImageRequest, size: Size) =
        InterceptorChain(initialRequest, interceptors, index, request, size, precision, eventListener, isPlaceholderCached)
}
