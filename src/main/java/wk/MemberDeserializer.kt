package wk

import ek.h_2
import storage.NameResolver

/** Shrunk name of kotlin-reflect's MemberDeserializer (not served): loads a function from its proto. */
class u_2(private val nameResolver: NameResolver) {
    /** loadFunction: the function's name. */
    fun i(proto: h_2): Any? = nameResolver.getString(proto.name)
}
