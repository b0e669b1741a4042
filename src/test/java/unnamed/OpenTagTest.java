/*
 * Tags Milk with Food, opens the tag's list, adds Eggs there and checks that it is listed under
 * the tag too. It then goes back to the main list, which shows the tag row before the untagged
 * Call Bob.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class OpenTagTest extends HostTest {
    @Test
    public void tagListsItsNotesAndTagsNewOnes() throws Exception {
        addNote("Call Bob");
        addNote("Milk");
        select();
        press(commands().tagsCommand);
        newTag("Food");
        tick(0);

        List list = (List) select();
        assertEquals("Food Notes", list.getTitle());
        assertEquals("Milk", rows(list));
        addNote("Eggs");
        list = (List) current();
        assertEquals("Food Notes", list.getTitle());
        assertEquals("Eggs|Milk", rows(list));

        list = (List) press(commands().backCommand);
        assertEquals("Notes", list.getTitle());
        assertEquals("Food|Call Bob", rows(list));
        // Back leaves row 0, the Food row, selected.
        assertEquals(0, list.getSelectedIndex());
    }
}
