/*
 * An immutable snapshot of text and two ranges, each given as start and end offsets into text.
 */
package textinput;

/**
 * Text with its selection and composing region; -1 marks a missing region.
 */
public final class EditingState {

    public final String text;
    public final int selectionStart;
    /**
     * Offsets are stored as given; the constructor checks neither their order nor their bounds
     * against text.
     */
    public final int selectionEnd;
    public final int composingStart;
    public final int composingEnd;

    public EditingState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
