/*
 * Builds a plain-text ACTION_SEND intent from a parameter map, with text always set and subject
 * only when present, and starts it through the system chooser.
 */
package shareplus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import scope.Scope;

/** Shares text through the system chooser; its jobs run on the main thread. */
public final class ShareRunner {

    public final Context context;
    public final Scope scope;

    public ShareRunner(Context context) {
        this.context = context;
        // Handler::post serves as the Executor, so a job always waits in the main looper's queue
        // instead of running inline.
        this.scope = new Scope(new Handler(Looper.getMainLooper())::post);
    }

    public void share(Map params) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, (String) params.get("text"));
        if (params.get("subject") != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("subject"));
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the chooser.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
