/*
 * Edits a note's body in a text box limited to 1023 characters. Its title shows whether the note
 * is new, plus the note's title and a star marker.
 */
package unnamed;

import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class NoteEditor extends TextBox implements TitleUpdater {
    public NoteEditor(Note note) {
        super("", note.body, 1023, TextField.ANY);
        updateTitle(note);
    }
    
    public final void updateTitle(Note note) {
        // A recordId of 0 means the note has not been saved yet, since saving assigns the id.
        String t = (note.recordId == 0 ? "New" : "Edit") + " Note";
        if (note.hasTitle()) {
            t = t + " - " + note.title;
        }
        if (note.isStarred()) {
            t = t + " *";
        }
        setTitle(t);
    }
}
