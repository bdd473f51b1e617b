package app.walletconnect

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Pairs the view model's client with the dapp named by [uri] (run off the main thread). */
class ConnectCoroutine(
    private val viewModel: WalletConnectViewModel,
    private val uri: Uri,
    // The caller's continuation slot; the coroutine needs none.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.connect(uri)
}
