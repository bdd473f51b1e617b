package androidx.activity.result;

/** Shrunk name of ActivityResultCallback as the app's merged callbacks implement it: a gets the result. */
public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
