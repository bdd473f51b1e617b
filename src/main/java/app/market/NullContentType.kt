/*
 * Maps any value to null, giving every list row one shared content type.
 */
package app.market

object NullContentType : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
