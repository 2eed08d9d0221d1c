/*
 * Answers a pending share call once its outcome is known. The helper's extra is taken as the
 * ShareResultManager, and second as the pending MethodResult. invoke first detaches the result
 * from the manager if it is still the one stored there. It then reports a Throwable outcome as an
 * error and any other outcome as success.
 */
package app.tasks;

import app.core.AppHelper;

import channel.MethodResult;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import sharehandler.ShareResultManager;

/**
 * Adapter picked by kind; kind 3 answers a share call (first the share helper, second the
 * result) and clears it from the helper's result manager.
 */
public final class TaskAdapter {

    public final int kind;
    public final Object first;
    public final Object second;

    public TaskAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void invoke(Object outcome) {
        MethodResult result = (MethodResult) second;
        ShareResultManager manager = (ShareResultManager) ((AppHelper) first).extra;
        // An answered result must not be failed by the next call.
        if (manager.result == result) {
            manager.result = null;
        }
        if (outcome instanceof Throwable) {
            // The error text is the prefix followed by the throwable's message, which may be null.
            result.error("Share failed: " + ((Throwable) outcome).getMessage());
        } else {
            result.success(SharePlusPendingIntent.result);
        }
    }
}
