// Stand-in for kotlin-reflect's TypeProjectionImpl (kotlin-reflect is not on the class path).
package al

/** A type projection: the type a constructor is replaced with. */
class c1_2(val type: Any)
