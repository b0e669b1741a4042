/*
 * Tags Milk with the Food tag and checks that it moves under the tag on the main list. It then
 * removes the Work tag's record from the store directly and checks that tagging with it reports a
 * failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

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
        // Both tags head the list, Work too though it holds no note, and only Call Bob stays
        // untagged.
        assertEquals("Food|Work|Call Bob", rows(list));

        list.setSelectedIndex(0, true);
        assertEquals("Milk", rows((List) select()));

        // A tag whose record is gone from the store cannot be written, and the tagging says so.
        ((List) press(commands().backCommand)).setSelectedIndex(2, true);
        select();
        picker = (List) press(commands().tagsCommand);
        picker.setSelectedIndex(1, true);
        Tag work = (Tag) ((TagPickerList) picker).getSelectedTags().elementAt(0);
        // The record is deleted straight from the Notes record store, while the picker still holds
        // the Tag with its old record id.
        RecordStore.openRecordStore("Notes", false).deleteRecord(work.recordId);
        press(commands().okCommand);
        assertTrue(alertText().startsWith("Unable to tag note."));
    }
}
