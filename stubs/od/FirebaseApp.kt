// Stand-in for Firebase (firebase-common, not served) FirebaseApp, with the shrunk members the DI code calls: b() is
// getInstance() (the default app, on the application), a() checkNotDeleted(), d the component runtime whose
// a(Class) gives the app's component of that type, made once from the application context.
package od

import android.app.ActivityThread
import android.content.Context

class FirebaseApp private constructor(private val context: Context) {
    @JvmField
    val d = Components()

    /** checkNotDeleted(): this stand-in has no delete(), so the app is never deleted. */
    fun a() {
    }

    inner class Components {
        private val made = HashMap<Class<*>, Any>()

        @Synchronized
        fun <T : Any> a(type: Class<T>): T =
            type.cast(made.getOrPut(type) { type.getConstructor(Context::class.java).newInstance(context) })!!
    }

    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun b(): FirebaseApp {
            val application = checkNotNull(ActivityThread.currentApplication()) {
                "Default FirebaseApp is not initialized in this process"
            }
            return instance?.takeIf { it.context === application } ?: FirebaseApp(application).also { instance = it }
        }
    }
}
