/*
 * Drives the search form. Typing lists each note containing the text as a row below the field,
 * newest first. A row's view command opens that note in a found-notes navigator, and Back returns
 * to the form, then to the list. A miss shows a no-matches label, and clearing the text brings
 * back the prompt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SearchTest extends HostTest {
    /** Types the text as the user does: the host tells the form's listener of each change. */
    private static void type(SearchForm form, String text) {
        // Item 0 is the text field; rows start at item 1, where the prompt sits before any typing.
        TextField field = (TextField) form.get(0);
        field.setString(text);
        form.itemStateChanged(field);
    }

    @Test
    public void typedTextListsMatchingNotesThatOpen() throws Exception {
        addNote("Buy milk and bread");
        addNote("Call Bob");
        addNote("milk the goats");
        SearchForm form = (SearchForm) press(commands().searchCommand);
        assertEquals("Enter text to search", ((StringItem) form.get(1)).getText());

        type(form, "milk");
        // Three items: the field and two matches, since Call Bob has no milk.
        assertEquals(3, form.size());
        assertEquals("milk the goats", ((StringItem) form.get(1)).getText());
        assertEquals("Buy milk and bread", ((StringItem) form.get(2)).getText());

        // Item 2 is the older match, so the view opens at position 2 of 2.
        form.commandAction(commands().viewCommand, form.get(2));
        assertEquals("Found Note [2/2]", current().getTitle());
        assertEquals(form, press(commands().backCommand));
        assertEquals("Notes", press(commands().backCommand).getTitle());

        form = (SearchForm) press(commands().searchCommand);
        type(form, "cow");
        assertEquals("No matches found", form.get(1).getLabel());
        type(form, "");
        assertEquals("Enter text to search", ((StringItem) form.get(1)).getText());
    }
}
