/*
 * Callbacks for refreshing the list, note and tag views, and for reacting to navigator moves and
 * note title changes.
 */
package unnamed;

public interface Listener {
    void refreshList();
    void refreshNote();
    void refreshTags();
    void updateNavigator(Navigator navigator);
    void updateTitle(Note note);
}
