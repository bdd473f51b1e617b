package mf

/** Shrunk name of the component AppUtils builds; it holds the dependency it was built from. */
class a_2(val a: Any?)
