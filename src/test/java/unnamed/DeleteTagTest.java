/*
 * Builds two tags over two notes, then deletes one tag and checks which notes go with it. Notes
 * that had only that tag are deleted, and notes that also hold another tag stay. The tag helper
 * selects a list row, opens that note's picker and ticks the given tag rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class DeleteTagTest extends HostTest {
    private static void tag(int row, int... tags) throws InterruptedException {
        ((List) current()).setSelectedIndex(row, true);
        select();
        press(commands().tagsCommand);
        tick(tags);
    }

    @Test
    public void tagGoesWithTheNotesThatHadOnlyIt() throws Exception {
        addNote("Milk");
        addNote("Eggs");
        select();
        press(commands().tagsCommand);
        newTag("Home");
        newTag("Food");
        press(commands().cancelCommand);
        press(commands().backCommand);
        // Row 2 is Eggs, below the two tag rows; it gets Food only, so it leaves the main list.
        tag(2, 0);
        // Row 2 is now Milk; it gets Food and Home, so no untagged note remains and the list shows
        // only the tags.
        tag(2, 0, 1);
        List list = (List) current();
        assertEquals("Food|Home", rows(list));

        list.setSelectedIndex(0, true);
        Alert alert = (Alert) press(commands().deleteCommand);
        assertEquals("Delete this tag?\n\nTag is not empty. Deleting it will also delete all notes with this tag.",
                alert.getString());
        press(commands().okCommand);
        assertEquals("Tag has been deleted.", alertText());
        // Eggs had only Food, so it is gone from the store; Milk also had Home and still opens
        // under it below.
        assertEquals(0, NoteStore.getInstance().search("Eggs").size());
        list = (List) current();
        assertEquals("Home", rows(list));
        list.setSelectedIndex(0, true);
        assertEquals("Milk", rows((List) select()));
    }
}
