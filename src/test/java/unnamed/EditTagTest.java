/*
 * Creates a Food tag from a note's picker and backs out to the list. It then edits the tag from
 * its row: the form opens with the old title, and OK renames the row in place above Milk.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class EditTagTest extends HostTest {
    @Test
    public void editedTagShowsItsNewTitle() throws Exception {
        addNote("Milk");
        select();
        press(commands().tagsCommand);
        newTag("Food");
        // Cancel leaves the picker without ticking, so Milk stays untagged and is listed beside
        // the tag.
        press(commands().cancelCommand);
        press(commands().backCommand);
        List list = (List) current();
        assertEquals("Food|Milk", rows(list));

        list.setSelectedIndex(0, true);
        TagEditForm editor = (TagEditForm) press(commands().editCommand);
        assertEquals("Food", editor.titleField.getString());
        editor.titleField.setString("Groceries");
        press(commands().okCommand);
        assertEquals("Tag has been updated.", alertText());
        assertEquals("Groceries|Milk", rows((List) current()));
    }
}
