/*
 * Each sync state names its coin: Syncing carries Double progress, ApiSyncing an Int, NotSynced a
 * message.
 */
package wallet

sealed class SyncState {
    data class Syncing(val coin: Coin, val progress: Double) : SyncState()
    data class Synced(val coin: Coin) : SyncState()
    data class ApiSyncing(val coin: Coin, val transaction: Int) : SyncState()
    data class NotSynced(val coin: Coin, val message: String) : SyncState()
}
