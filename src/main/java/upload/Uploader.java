package upload;

import java.util.LinkedHashMap;
import java.util.Map;

/** Uploads stored events; store holds them until sent. */
public final class Uploader {
    public final Map<Object, Object> store = new LinkedHashMap<>();
}
