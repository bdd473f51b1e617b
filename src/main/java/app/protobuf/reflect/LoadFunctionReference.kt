/*
 * A two-argument function value whose invoke calls i on its first argument with the second. It
 * reports MemberDeserializer as owner, and loadFunction with its JVM descriptor as name and
 * signature, for Kotlin reflection.
 */
package app.protobuf.reflect

import ek.ProtoFunction
import wk.MemberDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Arity 2 matches the two parameters of invoke.
 */
object LoadFunctionReference : FunctionReference(2),
  (MemberDeserializer, ProtoFunction) -> Any? {

    override fun invoke(p1: MemberDeserializer, p2: ProtoFunction): Any? {
      return p1.i(p2)
    }

    override fun getOwner(): KDeclarationContainer {
      return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
      return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override val name: String get() {
      return "loadFunction"
    }
  }
