/*
 * Checks that Delete on the note list asks first: Cancel returns to the unchanged list, while OK
 * removes the selected note.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class DeleteNoteTest extends HostTest {
    @Test
    public void okDeletesTheNoteAndCancelKeepsIt() throws Exception {
        addNote("Milk");
        addNote("Eggs");
        Alert alert = (Alert) press(commands().deleteCommand);
        assertEquals("Delete this note?", alert.getString());
        assertEquals("Eggs|Milk", rows((List) press(commands().cancelCommand)));

        // Eggs, the newest, is still the selected row, so it is the note deleted and Milk remains.
        press(commands().deleteCommand);
        press(commands().okCommand);
        assertEquals("Note has been deleted.", alertText());
        assertEquals("Milk", rows((List) current()));
    }
}
