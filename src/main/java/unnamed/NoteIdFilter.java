/*
 * Selects tag records whose note-id list holds the given note id. With id 0, every tag is
 * accepted.
 */
package unnamed;

final class NoteIdFilter extends BaseFilter {
    private int noteId;
    
    NoteIdFilter(NoteStore store, int noteId) {
        super(store);
        this.noteId = noteId;
        tagsOnly = true;
    }
    
    final boolean matchesTag(int id) {
        if (noteId == id) {
            return true;
        } else {
            return false;
        }
    }
}
