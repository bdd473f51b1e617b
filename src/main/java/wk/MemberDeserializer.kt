package wk

import ek.h_2
import storage.NameResolver

/** Stand-in for kotlin-reflect's MemberDeserializer (not served): loads a function from its proto. */
class MemberDeserializer(private val nameResolver: NameResolver) {
    /** loadFunction: the function's name. */
    fun i(proto: h_2): Any? = nameResolver.getString(proto.name)
}
