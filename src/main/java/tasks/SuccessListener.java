package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/** Gets the value of a successful task (a Play services success listener). */
public interface SuccessListener extends OnSuccessListener<Object> {
    void onResult(Object value);

    @Override
    default void onSuccess(Object value) {
        onResult(value);
    }
}
