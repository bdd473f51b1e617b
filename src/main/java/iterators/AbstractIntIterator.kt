package iterators

typealias AbstractIntIterator = kotlin.collections.IntIterator
