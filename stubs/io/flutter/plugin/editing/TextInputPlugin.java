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

public final class TextInputPlugin {

    public final View view;
    public final InputMethodManager inputMethodManager;
    public final AutofillManager autofillManager;
    public InputTarget inputTarget = new InputTarget(0, 0);
    public InputConfiguration configuration;
    /** Autofill fields by the hash code of their id. */
    public SparseArray autofillFields;
    public ListenableEditingState editable;
    /** Restart input on the next editing update. */
    public boolean restartInputPending;
    /** Caret rect in pixels. */
    public Rect caretRect;
    /** Last editing state received. */
    public EditingState lastEditingState;
    /** Input locked to a platform view. */
    public boolean platformViewLocked;

    public TextInputPlugin(View view) {
        this.view = view;
        inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        autofillManager = view.getContext().getSystemService(AutofillManager.class);
        editable = new ListenableEditingState(null, view);
    }

    /** Tells autofill that the current field is left. */
    public void notifyViewExited() {
        if (autofillManager != null && configuration != null && configuration.autofill != null) {
            autofillManager.notifyViewExited(view, configuration.autofill.uniqueId.hashCode());
        }
    }
}
