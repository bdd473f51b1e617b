package callbacks

/**
 * Callback slots shared by the screens; the started screen sets them, a stopped one clears them.
 */
object ScreenCallbacks {
    var first: (() -> Any)? = null
    var second: (() -> Any)? = null
    var third: (() -> Any)? = null
    var fourth: (() -> Any)? = null
    var fifth: (() -> Any)? = null
    var sixth: (() -> Any)? = null
    var seventh: (() -> Any)? = null
    var eighth: (() -> Any)? = null
    var ninth: (() -> Any)? = null
    var tenth: (() -> Any)? = null
    var eleventh: (() -> Any)? = null
    var twelfth: (() -> Any)? = null
}
