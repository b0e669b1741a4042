/*
 * Adds a title from a note's view and checks that it shows after the position in the view's title.
 * The command becomes Change Title, and the title replaces the body's first line as the list
 * label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TitleTest extends HostTest {
    @Test
    public void addedTitleShowsInViewAndList() throws Exception {
        addNote("Milk and eggs");
        select();
        Form form = (Form) press(commands().titleCommand);
        assertEquals("Edit Title", form.getTitle());
        ((TextField) form.get(0)).setString(" Shopping ");
        press(commands().okCommand);
        assertEquals("Title has been added.", alertText());
        assertEquals("Note [1/1] Shopping", current().getTitle());
        assertEquals("Change Title", commands().titleCommand.getLabel());

        press(commands().backCommand);
        assertEquals("Shopping", rows((List) current()));
    }
}
