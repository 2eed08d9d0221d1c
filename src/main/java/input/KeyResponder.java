/*
 * Handles one key event and reports the outcome through the callback.
 */
package input;

import android.view.KeyEvent;

import app.tasks.KeyEventCallback;

public interface KeyResponder {

    void onKeyEvent(KeyEvent event, KeyEventCallback callback);
}
