package ol

/** Shrunk name of the channel with an unlimited buffer. */
class k_2<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E>, kotlinx.coroutines.channels.Channel<E> by kotlinx.coroutines.channels.Channel(
        kotlinx.coroutines.channels.Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement
    )
