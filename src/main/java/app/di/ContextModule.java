/*
 * Supplies one of two objects on each get call, picked by the type code given at construction: the
 * dependency's value passed through unchanged, or a new PaintState wrapped around a Painter taken
 * from the dependency.
 */
package app.di;

import app.compose.util.ApplicationModule;

import app.scan.model.PaintState;

import serialization.Painter;

/**
 * Provides the application context or the paint state, chosen by type.
 */
public final class ContextModule implements ji.a_2 {
    public final int type;
    public final ApplicationModule module;
    public final ji.a_2 dependency;

    public ContextModule(ApplicationModule module, ji.a_2 dependency, int type) {
        this.type = type;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                {
                    return dependency.get();
                }
            default:
                {
                    // Any type other than 0 lands here, so the dependency must then yield a
                    // Painter or the cast throws ClassCastException.
                    Painter writer = (Painter) dependency.get();
                    return new PaintState(writer);
                }
        }
    }
}
