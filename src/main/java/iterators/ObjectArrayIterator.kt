/*
 * Walks an object array in index order, delegating to the array's own iterator.
 */
package iterators

class ObjectArrayIterator(array: Array<Any?>) : Iterator<Any?> by array.iterator()
