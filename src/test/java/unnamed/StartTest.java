/*
 * On an empty store the MIDlet opens the Notes list with a single add-note row, and selecting that
 * row opens the New Note editor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest extends HostTest {
    @Test
    public void emptyStoreShowsNotesListWhoseRowStartsANote() throws Exception {
        List list = (List) current();
        assertEquals("Notes", list.getTitle());
        assertEquals("<Add New Note>", rows(list));
        assertEquals("New Note", select().getTitle());
    }
}
