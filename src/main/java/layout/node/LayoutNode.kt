package layout.node

/** What NodeInvalidationObserver observes reads for. */
interface ObserverNode

/** Common base of the node measurers. */
interface NodeLayoutBase

/**
 * A node of the layout tree as NodeInvalidationObserver drives it: each request marks its measure
 * or layout (or their lookahead pass) pending until that pass runs.
 */
class LayoutNode : ObserverNode {
    var isAttached = false
    var lookaheadDelegate: Any? = null
    var measurePending = false
    var lookaheadMeasurePending = false
    var layoutPending = false
    var lookaheadLayoutPending = false

    fun requestRemeasure(forceRequest: Boolean) {
        measurePending = true
    }

    fun requestLookaheadRemeasure(forceRequest: Boolean) {
        lookaheadMeasurePending = true
    }

    fun requestRelayout(forceRequest: Boolean) {
        layoutPending = true
    }

    fun requestLookaheadRelayout(forceRequest: Boolean) {
        lookaheadLayoutPending = true
    }
}

/** A child with a flag its parent's layout reads, and the flag's saved copy. */
interface LayoutNodeChild {
    fun flags(): ChildFlags
}

class ChildFlags {
    var flag = false
    var savedFlag = false
}
