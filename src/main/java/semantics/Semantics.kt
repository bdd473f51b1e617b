package semantics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A collection's size: [current] rows by [max] columns. */
class ProgressInfo(val current: Int, val max: Int)

/** The semantics keys the collection helpers read; all but [rangeProgress] are Compose's own. */
object SemanticsProperties {
    val rangeProgress = SemanticsPropertyKey<ProgressInfo>("RangeProgress")
    val collectionInfo = androidx.compose.ui.semantics.SemanticsProperties.SelectableGroup
    val collectionItemInfo = androidx.compose.ui.semantics.SemanticsProperties.CollectionItemInfo
    val selected = androidx.compose.ui.semantics.SemanticsProperties.Selected
}

/** A node of the semantics tree: its properties, its bounds in the root, and its children. */
class SemanticsNode(
    val config: SemanticsConfiguration,
    val bounds: Rect,
    val children: List<SemanticsNode> = emptyList(),
) {
    var parent: SemanticsNode? = null
        private set

    /** Where the node is laid out; siblings are ordered by its top, then its left. */
    val layoutNode: Rect get() = bounds

    init {
        children.forEach { it.parent = this }
    }
}
