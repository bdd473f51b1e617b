/*
 * LiveData that hands each set or posted value to its observers at most once. Each setValue or
 * postValue raises the shared pending flag, and every observer is wrapped so that the first
 * wrapper to clear the flag delivers the value. Later wrappers, and redelivery after a new
 * subscription, find the flag cleared and skip.
 */
package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Deliver each pending value only once
        super.observe(owner, PendingObserver(this, observer))
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    class PendingObserver<T>(
        private val liveData: SingleLiveEvent<T>,
        private val observer: Observer<in T>
    ) :
        Observer<T> {
        /**
         * With two observers, only the one notified first receives the value.
         */
        override fun onChanged(t: T) = if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        } else {
            // failed compare and set -> do nothing
        }
    }
}
