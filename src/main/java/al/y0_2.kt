package al

/** Shrunk name of the substitution given by a map from type constructors to projections. */
class y0_2(val map: Map<Any, c1_2>, val approximateCapturedTypes: Boolean) : z0_2()
