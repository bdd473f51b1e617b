/*
 * Fragment base that inflates the resource in layoutId and takes the host context as position and
 * parent listener when it implements those interfaces.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import listeners.ParentListener

abstract class BaseFragment: Fragment() {

    var listener: OnPositionSelectedListener? = null
    var callback: ParentListener? = null
    /**
     * Must be set to a real layout resource before onCreateView runs, because NO_LAYOUT (-1) is
     * not a resource id.
     */
    var layoutId = NO_LAYOUT

    companion object{
        const val NO_LAYOUT = -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener stays null when the context does not implement that interface.
        listener = context as? OnPositionSelectedListener
        callback = context as? ParentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }
}
