package ol

/** Shrunk name of the rendezvous channel: a send waits for a receive. */
class s_2<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.RENDEZVOUS, onUndeliveredElement = onUndeliveredElement
    )
