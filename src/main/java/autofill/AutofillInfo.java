/*
 * Immutable pairing of an autofill field's unique id with its editing state.
 */
package autofill;

import textinput.EditingState;

public final class AutofillInfo {

    public final String uniqueId;
    public final EditingState editState;

    public AutofillInfo(String uniqueId, EditingState editState) {
        this.uniqueId = uniqueId;
        this.editState = editState;
    }
}
