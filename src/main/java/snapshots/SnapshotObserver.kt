package snapshots

typealias SnapshotObserver = androidx.compose.runtime.snapshots.SnapshotStateObserver
