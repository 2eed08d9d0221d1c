/*
 * Pairs a field's autofill info with an array of configurations; the array is stored as given, not
 * copied, so later changes to it show through.
 */
package textinput;

import autofill.AutofillInfo;

/**
 * A text field's configuration; fields lists every field of an autofill group, or is null.
 */
public final class InputConfiguration {

    public final AutofillInfo autofill;
    public final InputConfiguration[] fields;

    public InputConfiguration(AutofillInfo autofill, InputConfiguration[] fields) {
        this.autofill = autofill;
        this.fields = fields;
    }
}
