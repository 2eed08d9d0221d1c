// Stand-in for the engine's text input plug-in: the view, its input and autofill managers, and the
// editing state that attachInput, updateCaretRect and updateEditingValue work on.
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import common.InputTarget;

import textinput.EditingState;
import textinput.InputConfiguration;

public final class i_2 {

    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public InputTarget e = new InputTarget(0, 0);
    public InputConfiguration f;
    /** Autofill fields by the hash code of their id. */
    public SparseArray g;
    public f_2 h;
    /** Restart input on the next editing update. */
    public boolean i;
    /** Caret rect in pixels. */
    public Rect m;
    /** Last editing state received. */
    public EditingState o;
    /** Input locked to a platform view. */
    public boolean p;

    public i_2(View view) {
        a = view;
        b = view.getContext().getSystemService(InputMethodManager.class);
        c = view.getContext().getSystemService(AutofillManager.class);
        h = new f_2(null, view);
    }

    /** Tells autofill that the current field is left. */
    public void d() {
        if (c != null && f != null && f.autofill != null) {
            c.notifyViewExited(a, f.autofill.uniqueId.hashCode());
        }
    }
}
