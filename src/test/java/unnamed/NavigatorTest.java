/*
 * Gives a Navigator two blank notes and checks that setIndex clamps out-of-range values to the
 * ends. It turns 5 into index 1 and -1 into 0, and the screen title shows the one-based position
 * after each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class NavigatorTest extends HostTest {
    @Test
    public void setIndexClampsToTheItems() throws Exception {
        Vector notes = new Vector();
        notes.addElement(new Note());
        notes.addElement(new Note());
        Navigator navigator = new Navigator("Note");
        navigator.listener = notelet;
        navigator.setItems(notes);

        navigator.setIndex(5);
        assertEquals(1, navigator.index);
        assertEquals("Note [2/2]", current().getTitle());
        navigator.setIndex(-1);
        assertEquals(0, navigator.index);
        assertEquals("Note [1/2]", current().getTitle());
    }
}
