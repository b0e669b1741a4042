/*
 * Checks the note editor from two places. Opened on the list, Save writes the new text and the
 * list shows it. Opened on the note's view, Cancel drops the typed text and returns to the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class EditNoteTest extends HostTest {
    @Test
    public void saveUpdatesTheNoteAndCancelLeavesIt() throws Exception {
        addNote("Milk");
        TextBox editor = (TextBox) press(commands().editCommand);
        assertEquals("Edit Note", editor.getTitle());
        assertEquals("Milk", editor.getString());
        editor.setString("Bread");
        press(commands().saveCommand);
        assertEquals("Note has been updated.", alertText());
        assertEquals("Bread", rows((List) current()));

        // Cancel from an editor opened on the note's view goes back to the list.
        select();
        editor = (TextBox) press(commands().editCommand);
        editor.setString("Cheese");
        List list = (List) press(commands().cancelCommand);
        assertEquals("Bread", rows(list));
        // Reopening the editor shows the stored text, Bread, so Cancel wrote nothing.
        assertEquals("Bread", ((TextBox) press(commands().editCommand)).getString());
    }
}
