package tracking

/** An item that tells its observers of changes until they are removed. */
class TrackedItem {
    val observers = mutableListOf<ItemObserver>()
}

interface ItemObserver
