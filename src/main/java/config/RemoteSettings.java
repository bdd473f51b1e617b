/*
 * Holds the activated config cache and the A/B testing sink, and flattens a config's experiment
 * array into string maps for that sink. toExperimentMaps walks the JSON array in index order and
 * copies each object's keys and string values into an insertion-ordered map.
 */
package config;

import com.google.firebase.abt.AbtException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import configcache.ConfigCache;
import experiments.ExperimentArray;

/** The remote config: its activated cache and the A/B testing it reports experiments to. */
public final class RemoteSettings {
    public final ConfigCache activatedCache;
    public final AbTesting abTesting;

    public RemoteSettings(ConfigCache activatedCache, AbTesting abTesting) {
        this.activatedCache = activatedCache;
        this.abTesting = abTesting;
    }

    /** Each experiment as a map of its fields. */
    public static List<Map<String, String>> toExperimentMaps(ExperimentArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        JSONArray json = experiments.json;
        for (int i = 0; i < json.length(); i++) {
            // A JSONException from getJSONObject or getString ends the whole conversion, so no
            // partial list is returned. For example, [{"a":"1"},{"b":"2"}] gives two maps, {a=1}
            // and {b=2}.
            JSONObject experiment = json.getJSONObject(i);
            Map<String, String> map = new LinkedHashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    /** Takes the experiments now running. */
    public interface AbTesting {
        /**
         * Declared to throw AbtException, so callers passing maps from toExperimentMaps must
         * handle that failure.
         */
        void replaceExperiments(List<Map<String, String>> experiments) throws AbtException;
    }
}
