package wk

import ek.ProtoFunction
import storage.NameResolver

/** Stand-in for kotlin-reflect's MemberDeserializer (not served): loads a function from its proto. */
class MemberDeserializer(private val nameResolver: NameResolver) {
    /** loadFunction: the function's name. */
    fun i(proto: ProtoFunction): Any? = nameResolver.getString(proto.name)
}
