package coins

/**
 * The coins' repository over its local sources.
 */
class CoinRepository(val localSources: List<LocalDataSource>)
