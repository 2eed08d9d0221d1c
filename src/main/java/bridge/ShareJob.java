/*
 * Runs one share call on whichever thread executes it and reports back through adapter. It reports
 * null when runner.share returns and the RuntimeException when it throws.
 */
package bridge;

import app.tasks.TaskAdapter;

import continuation.Resumable;

import java.util.Map;

import shareplus.ShareRunner;

/** Runs one share and hands its outcome (null or the failure) to the adapter. */
public final class ShareJob implements Runnable {

    public final ShareRunner runner;
    public final TaskAdapter adapter;
    public final Map params;

    public ShareJob(ShareRunner runner, TaskAdapter adapter, Map params, Resumable completion) {
        this.runner = runner;
        this.adapter = adapter;
        this.params = params;
    }

    @Override
    public void run() {
        RuntimeException failure = null;
        // Only RuntimeException is caught; any other Throwable leaves run without invoking the
        // adapter.
        try {
            runner.share(params);
        } catch (RuntimeException e) {
            failure = e;
        }
        adapter.invoke(failure);
    }
}
