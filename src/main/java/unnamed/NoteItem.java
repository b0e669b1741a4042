package unnamed;

/**
 * Shows a note's body under a title built from the navigator's position label, the note title and
 * a star marker.
 */
public final class NoteItem extends TextForm implements TitleUpdater {
    public NoteItem(Note note, Navigator navigator) {
        super(navigator.getLabel(), note.body);
        textItem.navigator = navigator;
        updateTitle(note);
    }
    
    public final void updateTitle(Note note) {
        // The label is read again on each update, so the title follows the navigator's current
        // index.
        String t = textItem.navigator.getLabel();
        if (note.hasTitle()) {
            t = t + " " + note.title;
        }
        if (note.isStarred()) {
            t = t + " *";
        }
        setTitle(t);
    }
}
