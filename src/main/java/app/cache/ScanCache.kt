package app.cache

import android.util.LruCache
import app.scan.model.ScanResult

/** Reads a scanned text into a scan result, or null when it isn't one. */
fun interface ScanReader {
    fun read(text: String): ScanResult?
}

/** The last [maxSize] scanned texts and what they were read as; [reader] fills a missing entry. */
class ScanCache(maxSize: Int, private val reader: ScanReader?) : LruCache<String, ScanResult>(maxSize) {
    override fun create(key: String): ScanResult? = reader?.read(key)
}
