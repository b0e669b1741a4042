/*
 * Saves three notes and two tags straight to the store once for the class, then checks each
 * NoteStore query against them. The queries cover all tags, the tags listing a note, a tag's notes
 * or the untagged ones, and a case-blind text search. Each note's tags value is set by hand to the
 * number of tags that later list it: 2 for Plan, 1 for the untitled note and 0 for Shopping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The record filters, through NoteStore's queries. */
public class FilterTest extends HostTest {
    /**
     * Shared by all tests in the class; they only read these entries, so test order does not
     * change the results.
     */
    static NoteStore store;
    static Note both, home, untagged;
    static Tag homeTag, workTag;

    /**
     * Saves at once, so the save order is Plan, then the untitled note, then Shopping.
     */
    private static Note note(String title, String body, int tags) {
        Note note = new Note();
        note.title = title;
        note.body = body;
        note.tags = tags;
        store.save(note);
        return note;
    }

    /**
     * Each note is added to the tag before the save, so the saved tag record carries its note
     * list.
     */
    private static Tag tag(String title, Note... notes) {
        Tag tag = new Tag();
        tag.title = title;
        for (int i = 0; i < notes.length; i++) {
            tag.addNote(notes[i]);
        }
        store.save(tag);
        return tag;
    }

    @BeforeClass
    public static void saveEntries() {
        store = NoteStore.getInstance();
        both = note("Plan", "Meet at home", 2);
        home = note("", "Fix the sink", 1);
        untagged = note("Shopping", "Milk", 0);
        homeTag = tag("Home", both, home);
        workTag = tag("Work", both);
    }

    private static Vector list(Entry... entries) {
        Vector v = new Vector();
        for (int i = 0; i < entries.length; i++) {
            v.addElement(entries[i]);
        }
        return v;
    }

    @Test
    public void tagQueriesFindAllTagsOrThoseListingANote() throws Exception {
        // Results come in reverse of save order: Work was saved after Home, so it comes first.
        assertEquals(list(workTag, homeTag), store.loadTags());
        assertEquals(list(workTag, homeTag), store.loadTagsFor(both));
        assertEquals(list(homeTag), store.loadTagsFor(home));
        // A note listed by no tag gives an empty Vector, not null.
        assertEquals(list(), store.loadTagsFor(untagged));
    }

    @Test
    public void noteQueriesFindATagsNotesOrTheUntaggedOnes() throws Exception {
        assertEquals(list(home, both), store.loadNotesFor(homeTag));
        assertEquals(list(both), store.loadNotesFor(workTag));
        // A null tag asks for the notes in no tag, which here is only Shopping.
        assertEquals(list(untagged), store.loadNotesFor(null));
    }

    @Test
    public void searchMatchesNoteTitlesAndBodiesInAnyCase() throws Exception {
        assertEquals(list(untagged), store.search("SHOP"));
        // The untitled note's body has e in "the" and Plan's body has it in "Meet"; Milk and
        // Shopping have none.
        assertEquals(list(home, both), store.search("E"));
        assertEquals(list(both), store.search("home"));
        // The Work tag's title does not match, so only notes are searched.
        assertEquals(list(), store.search("work"));
    }
}
