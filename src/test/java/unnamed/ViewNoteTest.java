package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class ViewNoteTest extends HostTest {
    @Test
    public void selectedRowOpensItsNoteAndThePadStepsAround() throws Exception {
        addNote("Third");
        addNote("Second");
        addNote("First");
        ((List) current()).setSelectedIndex(1, true);
        NoteItem view = (NoteItem) select();
        assertEquals("Note [2/3]", view.getTitle());
        // One line of text, wrapped before the host first asks for the height.
        assertEquals(Settings.getFont().getHeight(), view.textItem.getPrefContentHeight(-1));

        // The first traverse only takes focus; MicroEmulator never calls it, a MIDP host does.
        view.textItem.traverse(Canvas.RIGHT, 0, 0, new int[4]);
        view.textItem.traverse(Canvas.RIGHT, 0, 0, new int[4]);
        view = (NoteItem) current();
        assertEquals("Note [3/3]", view.getTitle());
        view.textItem.traverse(Canvas.RIGHT, 0, 0, new int[4]);
        view.textItem.traverse(Canvas.RIGHT, 0, 0, new int[4]);
        view = (NoteItem) current();
        assertEquals("Note [1/3]", view.getTitle());
        view.textItem.traverse(Canvas.LEFT, 0, 0, new int[4]);
        view.textItem.traverse(Canvas.LEFT, 0, 0, new int[4]);
        assertEquals("Note [3/3]", current().getTitle());
    }
}
