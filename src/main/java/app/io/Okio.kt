package app.io

// Okio's types under the names the cache uses.
typealias ByteString = okio.ByteString
typealias FileSystem = okio.FileSystem
typealias Path = okio.Path
