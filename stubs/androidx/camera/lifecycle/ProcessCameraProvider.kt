// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served): ProcessCameraProvider binds use cases to a
// lifecycle; they run while it is started, on the stand-in camera device.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private class LifecycleCamera(val owner: LifecycleOwner) : LifecycleEventObserver {
        val useCases = LinkedHashSet<UseCase>()

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> useCases.forEach { it.activate() }
                Lifecycle.Event.ON_STOP -> useCases.forEach { it.deactivate() }
                Lifecycle.Event.ON_DESTROY -> instance.cameras.remove(owner)?.let { it.useCases.clear() }
                else -> Unit
            }
        }
    }

    private val cameras = LinkedHashMap<LifecycleOwner, LifecycleCamera>()

    /**
     * This stub ignores the camera selector and returns nothing. CameraX's bindToLifecycle picks a
     * camera by the selector, throws when none matches and returns the bound Camera. The stub also
     * skips CameraX's main-thread check.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        for (useCase in useCases) {
            require(cameras.none { (owner, camera) -> owner !== lifecycleOwner && useCase in camera.useCases }) {
                "Use case $useCase already bound to a different lifecycle."
            }
        }
        val camera = cameras.getOrPut(lifecycleOwner) {
            LifecycleCamera(lifecycleOwner).also { lifecycleOwner.lifecycle.addObserver(it) }
        }
        val started = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        for (useCase in useCases) {
            if (camera.useCases.add(useCase) && started) useCase.activate()
        }
    }

    fun unbindAll() {
        for (camera in cameras.values) {
            camera.owner.lifecycle.removeObserver(camera)
            camera.useCases.forEach { it.deactivate() }
        }
        cameras.clear()
    }

    companion object {
        internal val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
