// Stand-in for kotlinx-coroutines' internal buffered channel; hands on to the public Channel() factory.
package ol

import kotlinx.coroutines.channels.BufferOverflow

/** The channel with a fixed-size buffer. */
class ArrayChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow, onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        capacity, onBufferOverflow, onUndeliveredElement
    )
