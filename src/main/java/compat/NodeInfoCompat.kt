/*
 * Wraps an AccessibilityNodeInfo and builds framework collection descriptors behind untyped
 * holders. The companion obtain functions pass their arguments straight to the framework's obtain
 * calls and keep the result as Any. setCollectionInfo casts that Any back before assigning it to
 * the node.
 */
package compat

import android.view.accessibility.AccessibilityNodeInfo

/**
 * An [AccessibilityNodeInfo] with the collection setters the helpers use (androidx's
 * AccessibilityNodeInfoCompat doesn't expose the wrapped framework objects).
 */
class NodeInfoCompat(val nodeInfo: AccessibilityNodeInfo) {
    fun setCollectionInfo(collectionInfo: CollectionInfoCompat) {
        // The cast throws ClassCastException if info holds anything but a framework
        // CollectionInfo, which the public constructor permits.
        nodeInfo.collectionInfo = collectionInfo.info as AccessibilityNodeInfo.CollectionInfo
    }

    class CollectionInfoCompat(val info: Any) {
        companion object {
            fun obtain(rowCount: Int, columnCount: Int, hierarchical: Boolean, selectionMode: Int) =
                CollectionInfoCompat(
                    AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode)
                )
        }
    }

    class CollectionItemInfoCompat(val info: Any) {
        companion object {
            fun obtain(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, heading: Boolean, selected: Boolean) =
                CollectionItemInfoCompat(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)
                )
        }
    }
}
