/*
 * The synchronized getInstance creates a SingletonHolder on its first call and afterwards returns
 * the stored instance.
 */
package app.handler;

public final class SingletonHolder {
    public static SingletonHolder instance;

    public static synchronized SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }
}
