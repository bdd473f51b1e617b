package ek

/** Shrunk name of kotlin-reflect's ProtoBuf.Function (not served): a serialized function. */
class h_2(val flags: Int, val name: Int)
