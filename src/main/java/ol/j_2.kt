package ol

/** Shrunk name of the conflated channel: keeps only the latest element. */
class j_2<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement
    )
