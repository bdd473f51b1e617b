// Stand-in for kotlin-reflect's map-based TypeConstructorSubstitution (kotlin-reflect is not on the class path).
package al

/** The substitution given by a map from type constructors to projections. */
class ConstructorsMapSubstitution(val map: Map<Any, c1_2>, val approximateCapturedTypes: Boolean) : TypeConstructorSubstitution()
