// Stand-in for kotlinx-coroutines' Channel as shrunk (Channel.Factory's default capacity as a_2.b).
package ol

/** A coroutine channel; the classes of this package build one of each kind. */
interface Channel<E> : kotlinx.coroutines.channels.Channel<E> {
    object a_2 {
        /** Capacity of a buffered channel when none is given. */
        const val b: Int = 64
    }
}
