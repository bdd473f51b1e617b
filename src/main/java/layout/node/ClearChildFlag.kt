/*
 * Function object that resets a layout child's flag to false.
 */
package layout.node

internal object ClearChildFlag : (LayoutNodeChild) -> Unit {
    override fun invoke(child: LayoutNodeChild) {
        child.flags().flag = false
    }
}
