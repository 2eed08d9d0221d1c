/*
 * Called when a Play services Task completes, whether it succeeded or failed.
 */
package listeners;

import com.google.android.gms.tasks.Task;

public interface CompletionListener {

    void onTaskComplete(Task task);
}
