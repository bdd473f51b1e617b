package al

/** Shrunk name of a substitution of types by their type constructors. */
abstract class z0_2
