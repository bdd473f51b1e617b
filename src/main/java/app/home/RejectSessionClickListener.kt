/*
 * Dialog click listener that records the click with Heap, then ends the pending WalletConnect
 * session and closes the dialog.
 */
package app.home

import android.content.DialogInterface
import com.veldelia.v3.home.HomeActivity
import com.heapanalytics.android.internal.HeapInternal

/**
 * Rejects the pending WalletConnect session and disconnects the client.
 */
class RejectSessionClickListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, item: Int) {
        // Captured first, so the click is recorded even if a later client call throws.
        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(d, item)
        val wrapper = activity.walletConnectViewModel.interactor.wrapper
        wrapper.client.rejectSession()
        wrapper.client.disconnect()
        d.dismiss()
    }
}
