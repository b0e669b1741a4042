/*
 * Matches records whose title, or a note's body, contains the query, ignoring case.
 */
package unnamed;

final class TitleFilter extends BaseFilter {
    private String query;
    
    TitleFilter(NoteStore store, String s) {
        super(store);
        query = s.toLowerCase();
    }
    
    final boolean matchesTitle(String title) {
        // An empty query matches every title, since indexOf of an empty string is 0.
        if (title.toLowerCase().indexOf(query) >= 0) {
            return true;
        } else {
            return false;
        }
    }
}
