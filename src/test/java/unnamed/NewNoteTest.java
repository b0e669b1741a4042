/*
 * Types a two-line note through the editor's new-line command and checks that the list labels it
 * by its first line. A body of only spaces gets the blank-note label and, being newer, is listed
 * first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class NewNoteTest extends HostTest {
    @Test
    public void savedNoteIsListedByItsFirstLine() throws Exception {
        TextBox editor = (TextBox) press(commands().newNoteCommand);
        assertEquals("New Note", editor.getTitle());
        editor.setString("Milk");
        press(commands().newLineCommand);
        // Inserting at the caret after the new-line command gives Milk, a newline, then Eggs.
        editor.insert("Eggs", editor.getCaretPosition());
        assertEquals("Milk\nEggs", editor.getString());
        press(commands().saveCommand);
        assertEquals("Note has been saved.", alertText());
        assertEquals("Milk", rows((List) current()));

        addNote("  ");
        assertEquals("<Blank Note>|Milk", rows((List) current()));
    }
}
