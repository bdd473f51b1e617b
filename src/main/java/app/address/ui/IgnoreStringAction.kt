package app.address.ui

/**
 * Shared no-op change handler. One instance serves every read-only field.
 */
object IgnoreStringAction : (String) -> Unit {
    override fun invoke(p1: String) {
        // Input is ignored; the field is read-only
    }
}
