package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/** Gets the error of a failed task (a Play services failure listener). */
public interface FailureListener extends OnFailureListener {
}
