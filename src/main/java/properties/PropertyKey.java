package properties;

/** Key of a value in a PropertyBag. */
public final class PropertyKey {
}
