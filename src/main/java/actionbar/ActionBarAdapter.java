/*
 * Holds the window callback that receives the toolbar action bar's menu selections, and does
 * nothing else.
 */
package actionbar;

import android.view.Window;

/**
 * Action bar drawn by a toolbar; menu selections go to the window callback.
 */
public final class ActionBarAdapter {

    public final Window.Callback windowCallback;

    public ActionBarAdapter(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
