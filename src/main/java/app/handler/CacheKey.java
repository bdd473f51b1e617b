/*
 * Final class with no fields that overrides equals and hashCode.
 */
package app.handler;

public final class CacheKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
