package elements

/** A rendered element; [renderer] gives its text, or none. */
open class Element(val renderer: (() -> String)?)
