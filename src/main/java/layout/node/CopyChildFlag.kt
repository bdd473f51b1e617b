/*
 * Function object that copies a child's current flag into savedFlag.
 */
package layout.node

internal object CopyChildFlag : (LayoutNodeChild) -> Unit {
    override fun invoke(child: LayoutNodeChild) {
        child.flags().savedFlag = child.flags().flag
    }
}
