// Stand-in for FirebaseRemoteConfig (firebase-config, not served). There is
// no config server: fetch() loads the values from the app's defaults resource, res/xml/remote_config_defaults.xml
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>, Firebase's format); a key without a value reads as
// Firebase's defaults ("", false, 0).
package bf

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig(private val context: Context) {
    private val values = ConcurrentHashMap<String, String>()

    /**
     * Firebase's fetch() downloads values from the server and leaves them unused until activate().
     * This stub instead reads the bundled defaults resource and makes its values readable at once.
     */
    fun fetch(): Task<Void?> {
        val id = context.resources.getIdentifier("remote_config_defaults", "xml", context.packageName)
        if (id != 0) {
            context.resources.getXml(id).use { parser ->
                var key: String? = null
                var value: String? = null
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    when {
                        parser.eventType == XmlPullParser.START_TAG && parser.name == "key" -> key = parser.nextText()
                        parser.eventType == XmlPullParser.START_TAG && parser.name == "value" -> value = parser.nextText()
                        parser.eventType == XmlPullParser.END_TAG && parser.name == "entry" -> {
                            if (key != null && value != null) values[key] = value
                            key = null
                            value = null
                        }
                    }
                }
            }
        }
        return Tasks.forResult(null)
    }

    fun getString(key: String): String = values[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L
}
