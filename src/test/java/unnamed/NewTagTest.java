/*
 * Opens the tag picker on a new note's view, adds a tag through the edit form and checks that the
 * picker lists it. Cancel then returns to the note view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class NewTagTest extends HostTest {
    @Test
    public void savedTagIsListedOnThePicker() throws Exception {
        addNote("Milk");
        select();
        List picker = (List) press(commands().tagsCommand);
        assertEquals("Note Tags", picker.getTitle());
        assertEquals("<Add New Tag>", rows(picker));

        TagEditForm editor = (TagEditForm) press(commands().newTagCommand);
        assertEquals("Edit Tag", editor.getTitle());
        // The trailing space is dropped, since the row reads Food; color row 3 is picked, but only
        // the title is checked afterward.
        editor.titleField.setString("Food ");
        editor.colorChoice.setSelectedIndex(3, true);
        press(commands().okCommand);
        assertEquals("Tag has been saved.", alertText());
        picker = (List) current();
        assertEquals("Note Tags", picker.getTitle());
        assertEquals("Food", rows(picker));

        // Cancel from the picker goes back to the note view, titled as note 1 of 1.
        assertEquals("Note [1/1]", press(commands().cancelCommand).getTitle());
    }
}
