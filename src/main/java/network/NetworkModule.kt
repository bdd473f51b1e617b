package network

/**
 * The DI graph's network module: the HTTP clients and Retrofit services of the market-data, Blockdaemon and
 * WalletConnect back ends are made from it (di.ClientFactory, CoinmarketFactory, ServiceFactory, UbiquityFactory,
 * WalletConnectFactory, PeerMetaFactory). It holds no state.
 */
class NetworkModule
