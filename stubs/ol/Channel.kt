// Stand-in for kotlinx-coroutines' Channel as shrunk, with Channel.Factory's default capacity.
package ol

/** A coroutine channel; the classes of this package build one of each kind. */
interface Channel<E> : kotlinx.coroutines.channels.Channel<E> {
    object Factory {
        /** Capacity of a buffered channel when none is given. */
        const val CHANNEL_DEFAULT_CAPACITY: Int = 64
    }
}
