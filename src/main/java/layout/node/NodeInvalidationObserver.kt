/*
 * Records which snapshot state a layout node reads while measuring or laying out, and asks that
 * node to remeasure or relayout once that state changes. Each public method picks one of six
 * callbacks by phase and by whether lookahead applies. It then passes the node, the callback and
 * the block to a shared SnapshotStateObserver. That observer runs the block, tracks its reads and
 * reports later changes through the executor given to the constructor.
 */
package layout.node

import androidx.compose.runtime.snapshots.SnapshotStateObserver

internal class NodeInvalidationObserver(onChangedExecuteBlock: (() -> Unit) -> Unit) {
    private val snapshotObserver = SnapshotStateObserver(onChangedExecuteBlock)
    /**
     * Every callback skips a node that is no longer attached, so a change committed after detach
     * requests no work.
     */
    private val onCommitAffectingLookaheadMeasure: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestLookaheadRemeasure(false)
    }
    private val onCommitAffectingMeasure: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestRemeasure(false)
    }
    private val onCommitAffectingLookaheadLayout: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestLookaheadRelayout(false)
    }
    private val onCommitAffectingLayout: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestRelayout(false)
    }
    /**
     * Same body as onCommitAffectingLayout, but as a separate lambda its reads are tracked apart
     * from plain layout reads.
     */
    private val onCommitAffectingLayoutModifier: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestRelayout(false)
    }
    private val onCommitAffectingLayoutModifierInLookahead: (LayoutNode) -> Unit = {
        if (it.isAttached) it.requestLookaheadRelayout(false)
    }

    fun observeLayoutModifierSnapshotReads(
        node: LayoutNode,
        affectsLookahead: Boolean,
        block: () -> Unit
    ) {
        // The lookahead callback is used only if the node also has a lookahead delegate; otherwise
        // the plain one is used.
        if (affectsLookahead && node.lookaheadDelegate != null) {
            observeReads(node, onCommitAffectingLayoutModifierInLookahead, block)
        } else {
            observeReads(node, onCommitAffectingLayoutModifier, block)
        }
    }

    fun observeLayoutSnapshotReads(node: LayoutNode, affectsLookahead: Boolean, block: () -> Unit) {
        if (affectsLookahead && node.lookaheadDelegate != null) {
            observeReads(node, onCommitAffectingLookaheadLayout, block)
        } else {
            observeReads(node, onCommitAffectingLayout, block)
        }
    }

    fun observeMeasureSnapshotReads(
        node: LayoutNode,
        affectsLookahead: Boolean,
        block: () -> Unit
    ) {
        if (affectsLookahead && node.lookaheadDelegate != null) {
            observeReads(node, onCommitAffectingLookaheadMeasure, block)
        } else {
            observeReads(node, onCommitAffectingMeasure, block)
        }
    }

    private fun <T : ObserverNode> observeReads(
        target: T,
        onChanged: (T) -> Unit,
        block: () -> Unit
    ) {
        snapshotObserver.observeReads(target, onChanged, block)
    }
}
