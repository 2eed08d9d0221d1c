// Stand-in for the engine's editable text: holds the text and selection and who listens to it.
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;

import textinput.EditingState;

public final class ListenableEditingState extends SpannableStringBuilder {

    /**
     * This stub only stores its listeners and never calls them; Flutter's class tells them of each
     * text or selection change.
     */
    public final ArrayList listeners = new ArrayList();

    /** A null state leaves the text empty; view is the one being edited. */
    public ListenableEditingState(EditingState state, View view) {
        if (state != null) {
            setEditingState(state);
        }
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Takes the text and selection of state. */
    public void setEditingState(EditingState state) {
        replace(0, length(), state.text);
        if (state.selectionStart >= 0) {
            Selection.setSelection(this, state.selectionStart, state.selectionEnd);
        }
    }
}
