package request

import android.graphics.drawable.Drawable

import coil.memory.MemoryCache
import coil.request.ImageRequest

/** Represents a successful request. */
class SuccessResult(
    /** The output of this request. */
    override val drawable: Drawable,

    /** The request that created the result. */
    override val request: ImageRequest,

    /** The mechanism where the requested data was fetched. */
    val dataSource: Int,

    /** The [MemoryCache.Key] for the requested data. See: [MemoryCache]. */
    val memoryCacheKey: MemoryCache.Key?,

    /** The cache key for the requested data. */
    val diskKey: String?,

    val isSampled: Boolean,

    val isPlaceholderCached: Boolean,
) : ImageResult() {

    /**
     * Two results are equal only when every property matches. A property added to the class must
     * also be added here and to hashCode, or equal results could hash differently.
     */
    override fun equals(other: Any?) = this === other ||
        other is SuccessResult &&
        drawable == other.drawable &&
        request == other.request &&
        dataSource == other.dataSource &&
        memoryCacheKey == other.memoryCacheKey &&
        diskKey == other.diskKey &&
        isSampled == other.isSampled &&
        isPlaceholderCached == other.isPlaceholderCached

    /**
     * Standard 31-multiplier hash over the same properties, in the same order, that equals
     * compares. Null cache keys contribute 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }

}
