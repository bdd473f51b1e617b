package ji;

/** Shrunk name of javax.inject.Provider, as the decompiled DI graph names it (Java callers can't see a typealias). */
public interface a_2<T> extends javax.inject.Provider<T> {
}
