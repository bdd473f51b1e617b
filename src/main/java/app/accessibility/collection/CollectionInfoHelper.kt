/*
 * Fills a node's accessibility collection data from its semantics. A node with range progress
 * reports that progress directly. A node with collection info is sized by its children that carry
 * a selected property, and each such child gets a position among those siblings. The size and the
 * position both pick their layout through isMostlyVertical, which compares the summed horizontal
 * and vertical gaps between consecutive centers, so a container and its items agree on
 * orientation.
 */
@file:JvmName("CollectionInfoHelper")

package app.accessibility.collection

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.getOrNull
import compat.NodeInfoCompat
import kotlin.math.abs
import semantics.ProgressInfo
import semantics.SemanticsNode
import semantics.SemanticsProperties

/**
 * Adds offsets left to right; the caller must pass at least one, since an empty list throws and a
 * single offset is returned as is.
 */
private fun sumOffsets(list: List<Offset>): Offset {
    if (list.size == 1) {
        return list.first()
    }
    if (list.isEmpty()) {
        throw UnsupportedOperationException("Empty collection can't be reduced.")
    }
    var packedOffset = list.first()
    val lastIndex = list.lastIndex
    if (1 <= lastIndex) {
        var index = 1
        while (true) {
            packedOffset = packedOffset + list[index]
            if (index == lastIndex) {
                break
            }
            index++
        }
    }
    return packedOffset
}

/** Returns true when the summed x distances between neighbouring nodes exceed the summed y distances. */
fun isMostlyVertical(list: List<SemanticsNode>): Boolean {
    // With fewer than two nodes there is no gap to measure, so the answer defaults to true.
    if (list.size < 2) {
        return true
    }
    val arrayList: List<Offset>
    if (list.size != 0 && list.size != 1) {
        val deltas = ArrayList<Offset>()
        var semanticsNode = list[0]
        val lastIndex = list.lastIndex
        var index = 0
        // Walks consecutive pairs in list order, so n nodes give n - 1 deltas; e.g. centers (0,0),
        // (100,10), (200,0) give (100,10) twice, a total of (200,20), and 20 < 200 makes the
        // result true.
        while (index < lastIndex) {
            index++
            val nextNode = list[index]
            deltas.add(
                Offset(
                    abs(semanticsNode.bounds.center.x - nextNode.bounds.center.x),
                    abs(semanticsNode.bounds.center.y - nextNode.bounds.center.y)
                )
            )
            semanticsNode = nextNode
        }
        arrayList = deltas
    } else {
        arrayList = emptyList()
    }
    val total = if (arrayList.size == 1) arrayList.first() else sumOffsets(arrayList)
    return total.y < total.x
}

fun applyCollectionInfo(semanticsNode: SemanticsNode, nodeInfoCompat: NodeInfoCompat) {
    val progressInfo: ProgressInfo? = semanticsNode.config.getOrNull(SemanticsProperties.rangeProgress)
    // Progress takes priority: its current and max go in as the first two arguments, and the child
    // scan is skipped.
    if (progressInfo != null) {
        nodeInfoCompat.setCollectionInfo(
            NodeInfoCompat.CollectionInfoCompat.obtain(progressInfo.current, progressInfo.max, false, 0)
        )
        return
    }
    val arrayList = ArrayList<SemanticsNode>()
    // A child lacking the selected property is left out of the count whatever its value, so an
    // unselected item that still carries the property is counted.
    if (semanticsNode.config.getOrNull(SemanticsProperties.collectionInfo) != null) {
        val children = semanticsNode.children
        val size = children.size
        for (index in 0 until size) {
            val child = children[index]
            if (child.config.contains(SemanticsProperties.selected)) {
                arrayList.add(child)
            }
        }
    }
    if (arrayList.isEmpty()) {
        return
    }
    val mostlyVertical = isMostlyVertical(arrayList)
    // When isMostlyVertical is true the count goes in the second argument with 1 in the first,
    // otherwise the reverse; three side-by-side children give (1, 3).
    nodeInfoCompat.setCollectionInfo(
        NodeInfoCompat.CollectionInfoCompat.obtain(
            if (mostlyVertical) 1 else arrayList.size,
            if (mostlyVertical) arrayList.size else 1,
            false,
            0
        )
    )
}

/**
 * Tests the same two properties applyCollectionInfo branches on, but does not require any selected
 * child.
 */
fun isCollectionNode(semanticsNode: SemanticsNode): Boolean {
    return semanticsNode.config.getOrNull(SemanticsProperties.rangeProgress) != null ||
        semanticsNode.config.getOrNull(SemanticsProperties.collectionInfo) != null
}

fun applyCollectionItemInfo(semanticsNode: SemanticsNode, nodeInfoCompat: NodeInfoCompat) {
    // The item's own collectionItemInfo property only yields a zero position plus its selected
    // state; the sibling-based info below replaces it when that path runs to the end.
    if (semanticsNode.config.getOrNull(SemanticsProperties.collectionItemInfo) != null) {
        val collectionItemInfoCompat = NodeInfoCompat.CollectionItemInfoCompat.obtain(
            0, 0, 0, 0, false,
            semanticsNode.config.getOrElse(SemanticsProperties.selected, FalseSupplier)
        )
        nodeInfoCompat.nodeInfo.setCollectionItemInfo(
            collectionItemInfoCompat.info as AccessibilityNodeInfo.CollectionItemInfo
        )
    }
    // The remaining steps run only when the parent is a collection, the parent's progress, if any,
    // has no negative value, and the node itself carries selected.
    val parent = semanticsNode.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.collectionInfo) == null) {
        return
    }
    val progressInfo: ProgressInfo? = parent.config.getOrNull(SemanticsProperties.rangeProgress)
    if (progressInfo != null && !(progressInfo.current >= 0 && progressInfo.max >= 0)) {
        return
    }
    if (!semanticsNode.config.contains(SemanticsProperties.selected)) {
        return
    }
    val arrayList = ArrayList<SemanticsNode>()
    val children = parent.children
    val size = children.size
    var index = 0
    // The item's index is the number of counted siblings whose top lies strictly above this node.
    // Among siblings with an equal top, as in a row, those whose left lies before it count too.
    for (childIndex in 0 until size) {
        val sibling = children[childIndex]
        if (sibling.config.contains(SemanticsProperties.selected)) {
            arrayList.add(sibling)
            // The node is in its own sibling list but never counts itself, because both
            // comparisons are strict; e.g. siblings at (top 0, left 0), (0, 80) and (50, 0) put
            // the one at (0, 80) at index 1.
            if (sibling.layoutNode.top < semanticsNode.layoutNode.top ||
                sibling.layoutNode.top == semanticsNode.layoutNode.top &&
                sibling.layoutNode.left < semanticsNode.layoutNode.left
            ) {
                index++
            }
        }
    }
    if (arrayList.isEmpty()) {
        return
    }
    val mostlyVertical = isMostlyVertical(arrayList)
    // Mirrors applyCollectionInfo: when the count went in second, the index goes into columnIndex
    // and rowIndex stays 0.
    val rowIndex = if (mostlyVertical) 0 else index
    val columnIndex = if (mostlyVertical) index else 0
    val collectionItemInfo = NodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex, 1, columnIndex, 1, false,
        semanticsNode.config.getOrElse(SemanticsProperties.selected, FalseSupplier)
    )
    nodeInfoCompat.nodeInfo.setCollectionItemInfo(
        collectionItemInfo.info as AccessibilityNodeInfo.CollectionItemInfo
    )
}
