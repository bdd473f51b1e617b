package lookup

/**
 * Where a session lookup key's entry comes from.
 */
interface LookupSource
