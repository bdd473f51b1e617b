package rg;

import dagger.internal.DoubleCheck;

/** Shrunk name of dagger.internal.DoubleCheck: the wrapped provider's value is made once and then kept. */
public final class a_2<T> implements ji.a_2<T> {
    private final javax.inject.Provider<T> provider;

    public a_2(javax.inject.Provider<T> provider) {
        this.provider = DoubleCheck.provider(provider);
    }

    @Override
    public T get() {
        return provider.get();
    }
}
