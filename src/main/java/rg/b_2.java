package rg;

import dagger.internal.InstanceFactory;

/** Shrunk name of dagger.internal.InstanceFactory: hands out the one instance it was given. */
public final class b_2<T> implements ji.a_2<T> {
    private final dagger.internal.Factory<T> factory;

    public b_2(T instance) {
        factory = InstanceFactory.create(instance);
    }

    @Override
    public T get() {
        return factory.get();
    }
}
