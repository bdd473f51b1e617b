package configcache;

import experiments.ExperimentArray;

/** A fetched config and its A/B experiments. */
public final class ConfigData {
    public final ExperimentArray abtExperiments;

    public ConfigData(ExperimentArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }
}
