// The message types of an SDK's log records (keys) and their encoders (.a, the encoder's instance),
// as HdUtils.registerTypes registers them with an encoder registry; shrunk names kept.
package bb

/**
 * Each class below has an empty body: no fields, no constructor parameters and no methods beyond
 * those of Any. Instances therefore differ only by class and identity.
 */
class o7_2
class c9_2
class p7_2
class s7_2
class q7_2
class r7_2
class u6_2
class t6_2
class e7_2
class z8_2
class s6_2
class r6_2
class b8_2
class h9_2
class b7_2
class z6_2
class c8_2
class w8_2
class x8_2
class z7_2
class g9_2
class a8_2
class e8_2
class h8_2
class g8_2
class f8_2
class m8_2
class n8_2
class p8_2
class o8_2
class v7_2
class q8_2
class r8_2
class s8_2
class t8_2
class v8_2
class u8_2
class l8_2
class j7_2
class j8_2
class i8_2
class k8_2
class y8_2
class e9_2
/**
 * Like every class in this file, these are final, as Kotlin classes are by default, so none of
 * them can be subclassed.
 */
class i6_2
class g6_2
class f6_2
class h6_2
class l6_2
class j6_2
class m6_2
class n6_2
class o6_2
class p6_2
class q6_2
class n2_2
class p2_2
class o2_2
class g7_2
class v6_2
class u1_2
class t1_2
class x6_2
class w1_2
class v1_2
class b2_2
class a2_2
class z1_2
class y1_2
class d2_2
class c2_2
class f2_2
class e2_2
class m2_2
class l2_2
class i2_2
class g2_2
class k2_2
class j2_2
class a9_2
class f7_2
class k7_2
class e6_2
class c7_2
class i7_2
class y6_2
class u7_2
class t7_2
/**
 * Equality here is Any's identity check, so two s1_2() calls give unequal instances. The objects
 * below avoid this by having one instance each.
 */
class s1_2

/**
 * Each object's a returns the object itself, so s4_2.a === s4_2. From Java it is read as
 * s4_2.INSTANCE.getA(). The first access runs the object's initialiser, which only sets a.
 */
object s4_2 { val a = this }
object c6_2 { val a = this }
object t4_2 { val a = this }
object v4_2 { val a = this }
object u4_2 { val a = this }
object w4_2 { val a = this }
object d4_2 { val a = this }
object c4_2 { val a = this }
object m4_2 { val a = this }
object a6_2 { val a = this }
object b4_2 { val a = this }
object a4_2 { val a = this }
object c5_2 { val a = this }
object i4_2 { val a = this }
object k4_2 { val a = this }
object h4_2 { val a = this }
object d5_2 { val a = this }
object x5_2 { val a = this }
object y5_2 { val a = this }
object a5_2 { val a = this }
object n3_2 { val a = this }
object b5_2 { val a = this }
object e5_2 { val a = this }
object h5_2 { val a = this }
object g5_2 { val a = this }
object f5_2 { val a = this }
object n5_2 { val a = this }
object o5_2 { val a = this }
object q5_2 { val a = this }
object p5_2 { val a = this }
object z4 { val a = this }
object r5_2 { val a = this }
object s5_2 { val a = this }
object t5_2 { val a = this }
object u5_2 { val a = this }
object v5_2 { val a = this }
object w5_2 { val a = this }
object i5_2 { val a = this }
object q4_2 { val a = this }
object l5_2 { val a = this }
object j5_2 { val a = this }
object m5_2 { val a = this }
object z5_2 { val a = this }
object d6_2 { val a = this }
/**
 * Going through a or through the object's name gives the same instance, so either form can be
 * used.
 */
object s3 { val a = this }
object q3 { val a = this }
object p3_2 { val a = this }
object r3_2 { val a = this }
object u3_2 { val a = this }
object t3_2 { val a = this }
object v3_2 { val a = this }
object w3_2 { val a = this }
object x3_2 { val a = this }
object y3_2 { val a = this }
object z3_2 { val a = this }
object k3_2 { val a = this }
object m3_2 { val a = this }
object l3 { val a = this }
object o4_2 { val a = this }
object e4_2 { val a = this }
object r2_2 { val a = this }
object s2_2 { val a = this }
object f4_2 { val a = this }
object t2_2 { val a = this }
object u2_2 { val a = this }
object x2_2 { val a = this }
object y2_2 { val a = this }
object v2_2 { val a = this }
object w2_2 { val a = this }
object z2_2 { val a = this }
object a3_2 { val a = this }
object b3_2 { val a = this }
object c3_2 { val a = this }
object h3_2 { val a = this }
object j3_2 { val a = this }
object d3_2 { val a = this }
object e3_2 { val a = this }
object f3_2 { val a = this }
object g3_2 { val a = this }
object b6_2 { val a = this }
object n4_2 { val a = this }
object r4_2 { val a = this }
object o3_2 { val a = this }
object l4_2 { val a = this }
object p4_2 { val a = this }
object g4_2 { val a = this }
object y4_2 { val a = this }
object x4_2 { val a = this }
/**
 * a is assigned in the object's own initialiser, so it is set before any outside code can read it
 * and is never null.
 */
object q2_2 { val a = this }
