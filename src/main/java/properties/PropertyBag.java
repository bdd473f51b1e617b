package properties;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values stored by key. */
public final class PropertyBag {
    public final Map<PropertyKey, Object> values = new LinkedHashMap<>();
}
