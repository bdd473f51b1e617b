// Stand-in for kotlinx-coroutines' internal conflated channel; hands on to the public Channel() factory.
package ol

/** The conflated channel: keeps only the latest element. */
class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement
    )
