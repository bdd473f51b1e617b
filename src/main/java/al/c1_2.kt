package al

/** Shrunk name of a type projection: the type a constructor is replaced with. */
class c1_2(val type: Any)
