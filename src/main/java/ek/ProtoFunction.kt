package ek

/** Stand-in for kotlin-reflect's ProtoBuf.Function (not served): a serialized function. */
class ProtoFunction(val flags: Int, val name: Int)
