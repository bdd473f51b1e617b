package ol

typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow
