package app.protobuf.reflect

import ek.h_2
import fj.d_2
import wk.u_2
import xi.p_2
import yi.i_2
import yi.y_2

object LoadFunctionReference : i_2(2),
  p_2<u_2, h_2, Any?> {

    override fun invoke(p1: u_2, p2: h_2): Any? {
      return p1.i(p2)
    }

    override fun getOwner(): d_2 {
      return y_2.getOrCreateKotlinClass(u_2::class.java)
    }

    /**
     * JVM signature for loadFunction. Keep it consistent with getName and with the parameter types
     * invoke takes.
     */
    override fun getSignature(): String {
      return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override val name: String get() {
      return "loadFunction"
    }
  }
