package experiments;

import org.json.JSONArray;

/** The A/B experiments of a remote config, as JSON objects. */
public final class ExperimentArray {
    public final JSONArray json;

    public ExperimentArray(JSONArray json) {
        this.json = json;
    }
}
