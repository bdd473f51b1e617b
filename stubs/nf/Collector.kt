// Stand-in for the Firebase SDK component that is built from every registered component of one type
// (Firebase components are not served).
package nf

class Collector(val items: Set<Item>) {
    interface Item
}
