// Stand-in for kotlinx-coroutines' internal unlimited channel; hands on to the public Channel() factory.
package ol

/** The channel with an unlimited buffer. */
class LinkedListChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement
    )
