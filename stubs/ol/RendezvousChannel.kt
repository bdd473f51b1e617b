// Stand-in for kotlinx-coroutines' internal rendezvous channel; hands on to the public Channel() factory.
package ol

/** The rendezvous channel: a send waits for a receive. */
class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.RENDEZVOUS, onUndeliveredElement = onUndeliveredElement
    )
