package unnamed;

/**
 * A screen whose title shows a note's title and star; Notelet calls it after either changes.
 */
public interface TitleUpdater {
    void updateTitle(Note note);
}
