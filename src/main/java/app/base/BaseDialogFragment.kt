/*
 * Fragment base that holds an optional dialog and dismisses and drops it on every stop. After the
 * view is created it binds views and then runs initViews. onAttachContext and bindViews are empty
 * hooks for subclasses.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

abstract class BaseDialogFragment : BaseFragment() {

    var dialog: Dialog? = null

    abstract fun initViews()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachContext(context)
    }

    override fun onStop() {
        super.onStop()
        dialog?.dismiss()
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        initViews()
    }

    open fun onAttachContext(context: Context) {}

    open fun bindViews(view: View) {}
}
