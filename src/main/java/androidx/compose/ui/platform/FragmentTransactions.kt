package androidx.compose.ui.platform

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's fragment-transaction helper, for its Java and Kotlin callers.
 */
object FragmentTransactions {
    /** Puts the fragment into the container in place of the one it held, under the tag. */
    @JvmStatic
    @JvmOverloads
    fun r(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String?,
          addToBackStack: Boolean = false, allowStateLoss: Boolean = false) {
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}

fun FragmentActivity.r(fragment: Fragment, @IdRes containerId: Int, tag: String?) = FragmentTransactions.r(this, fragment, containerId, tag)

fun FragmentActivity.q(fragment: Fragment, @IdRes containerId: Int, tag: String?, addToBackStack: Boolean, allowStateLoss: Boolean) =
    FragmentTransactions.r(this, fragment, containerId, tag, addToBackStack, allowStateLoss)
