/*
 * Calls SortComparer directly on serialized entries, with no store. In each of the four modes a
 * tag precedes a note. In mode 3 notes compare by title, or by body when the title is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordComparator;

import org.junit.Test;

public class SortComparerTest {
    private static Note note(String title, String body) {
        Note note = new Note();
        note.title = title;
        note.body = body;
        return note;
    }

    private static int compare(int order, Entry a, Entry b) {
        // A null store is enough here, since only two byte arrays are compared.
        SortComparer comparer = new SortComparer(null);
        comparer.sortMode = order;
        return comparer.compare(a.serialize(), b.serialize());
    }

    @Test
    public void tagsComeBeforeNotesInEveryOrder() {
        Tag tag = new Tag();
        tag.title = "z";
        Note note = note("a", "a");
        // Even with a star and a creation time set, the note still follows the tag in every mode.
        note.star = 0xFFFFFF;
        note.created = 1;
        for (int order = 0; order < 4; order++) {
            assertEquals(RecordComparator.PRECEDES, compare(order, tag, note));
            assertEquals(RecordComparator.FOLLOWS, compare(order, note, tag));
        }
    }

    @Test
    public void alphabeticalTakesTheBodyOfAnUntitledNote() {
        Note titled = note("Milk", "a");
        Note untitled = note("", "Yams");
        assertEquals(RecordComparator.PRECEDES, compare(3, titled, untitled));
        assertEquals(RecordComparator.FOLLOWS, compare(3, untitled, titled));
        // The same title with different bodies compares equal, so the body counts only when the
        // title is empty.
        assertEquals(RecordComparator.EQUIVALENT, compare(3, titled, note("Milk", "b")));
    }
}
