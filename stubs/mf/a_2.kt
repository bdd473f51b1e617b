// Stand-in for a Firebase SDK component built by a ComponentFactory (Firebase components are not served).
package mf

/** The component AppUtils builds; it holds the dependency it was built from. */
class a_2(val a: Any?)
