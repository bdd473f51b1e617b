package coins

/**
 * A local source of the coin repository's data.
 */
interface LocalDataSource
