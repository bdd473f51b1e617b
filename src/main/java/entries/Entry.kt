package entries

/** What an EntrySupplier creates. */
class Entry
