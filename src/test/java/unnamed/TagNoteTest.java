package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class TagNoteTest extends HostTest {
    @Test
    public void taggedNoteMovesUnderItsTag() throws Exception {
        addNote("Milk");
        addNote("Call Bob");
        ((List) current()).setSelectedIndex(1, true);
        select();
        press(commands().tagsCommand);
        newTag("Work");
        newTag("Food");
        List picker = (List) current();
        assertEquals("Food|Work", rows(picker));
        picker.setSelectedIndex(0, true);
        press(commands().okCommand);
        assertEquals("Note has been tagged.", alertText());
        List list = (List) current();
        assertEquals("Food|Work|Call Bob", rows(list));

        list.setSelectedIndex(0, true);
        assertEquals("Milk", rows((List) select()));
    }
}
