/*
 * Drives the running MIDlet through Delete All twice. Inside a tag's note list it clears only that
 * tag's notes; on the main list it clears notes and tags alike. Each step goes through HostTest's
 * press, select and alertText, which wait on the host's queue before reading the next screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class DeleteAllTest extends HostTest {
    @Test
    public void deletesTheTagsNotesInsideATagAndEverythingOnTheMainList() throws Exception {
        addNote("Milk");
        addNote("Eggs");
        select();
        press(commands().tagsCommand);
        newTag("Food");
        tick(0);
        // The list now reads Food|Milk with the tag row first, so the select key opens Food's
        // notes, and Bread is added there.
        select();
        addNote("Bread");
        Alert alert = (Alert) press(commands().deleteAllCommand);
        assertEquals("Delete all?\n\nAll notes will be deleted from this tag.", alert.getString());
        press(commands().okCommand);
        assertEquals("All notes have been deleted.", alertText());
        assertEquals("<Add New Note>", rows((List) current()));
        // Back shows the Food tag and Milk still listed: only the tag's notes, Eggs and Bread,
        // were deleted.
        assertEquals("Food|Milk", rows((List) press(commands().backCommand)));

        alert = (Alert) press(commands().deleteAllCommand);
        assertEquals("Delete all?\n\nAll notes and tags will be deleted.", alert.getString());
        press(commands().okCommand);
        assertEquals("All notes and tags have been deleted.", alertText());
        assertEquals("<Add New Note>", rows((List) current()));
    }
}
