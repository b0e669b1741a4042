/*
 * Selects note records by id when given a vector of ids. Given null, it selects notes whose tags
 * byte is zero.
 */
package unnamed;

import java.util.Vector;

final class IdFilter extends BaseFilter {
    private Vector ids;
    
    IdFilter(NoteStore store, Vector ids) {
        super(store);
        if (ids != null) {
            this.ids = ids;
            byId = true;
        } else {
            notesOnly = true;
        }
    }

    final boolean matchesId(int id) {
        // Boxes the id, since Vector.contains compares objects with equals.
        return ids.contains(new Integer(id));
    }
}
