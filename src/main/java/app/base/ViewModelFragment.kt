/*
 * Fragment base that gets its view model in onCreate, then runs initData, and takes the host as
 * parent and navigation listener. While started, it puts its consumeBackPress into the shared
 * ScreenCallbacks.first slot, and on stop it clears that slot and the other eleven. BaseActivity
 * also calls consumeBackPress directly when it walks the fragments on a back press.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callbacks.ScreenCallbacks
import listeners.ParentListener

abstract class ViewModelFragment<VM : FragmentViewModel> : Fragment() {

    lateinit var viewModel: VM

    var parentListener: ParentListener? = null
    var navigationListener: OnPositionSelectedListener? = null

    abstract fun getViewModelClass(): Class<VM>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentListener = context as? ParentListener
        navigationListener = context as? OnPositionSelectedListener
    }

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lives until the fragment itself is destroyed,
        // not only its view.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Replaces whatever another started fragment put in this slot, so the most recently
        // started fragment wins.
        ScreenCallbacks.first = { consumeBackPress() }
    }

    override fun onStop() {
        super.onStop()

        // Clears every slot, not only first, so no screen callback outlives this fragment's stop.
        ScreenCallbacks.first = null
        ScreenCallbacks.second = null
        ScreenCallbacks.seventh = null
        ScreenCallbacks.third = null
        ScreenCallbacks.eighth = null
        ScreenCallbacks.fifth = null
        ScreenCallbacks.fourth = null
        ScreenCallbacks.sixth = null
        ScreenCallbacks.ninth = null
        ScreenCallbacks.eleventh = null
        ScreenCallbacks.tenth = null
        ScreenCallbacks.twelfth = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)

    }

    abstract fun initViews(view: View)

    abstract fun consumeBackPress(): Boolean

    companion object {
        const val NO_ID = 0
    }
}
