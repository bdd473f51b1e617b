package components;

import java.util.LinkedHashSet;
import java.util.Set;

import inject.ValueProvider;

/** A set of components resolved once first asked for; until then the providers wait. */
public final class LazyProviderSet {
    public Set<Object> values;
    public final Set<ValueProvider> pendingProviders = new LinkedHashSet<>();
}
