/*
 * A plain View subclass that only passes the Context to View's constructor.
 */
package views;

import android.content.Context;
import android.view.View;

/**
 * The view that hosts the rendered content and shows its cursor.
 */
public final class HostView extends View {

    public HostView(Context context) {
        super(context);
    }
}
