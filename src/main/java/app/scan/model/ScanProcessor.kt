/*
 * Holds the Gson instance, an optional ScanReader and a ScanCache built with 256 and null.
 */
package app.scan.model

import app.cache.ScanCache
import app.cache.ScanReader
import com.google.gson.Gson

class ScanProcessor(val gson: Gson) {
    var reader: ScanReader? = null

    val cache = ScanCache(256, null)
}
