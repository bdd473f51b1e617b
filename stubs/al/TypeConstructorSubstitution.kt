// Stand-in for kotlin-reflect's TypeConstructorSubstitution (kotlin-reflect is not on the class path).
package al

/** A substitution of types by their type constructors. */
abstract class TypeConstructorSubstitution
