/*
 * Scan result that holds one raw string.
 */
package app.scan.model

data class SingleString(val value: String) : ScanResult
