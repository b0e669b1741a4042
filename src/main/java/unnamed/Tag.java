/*
 * Holds the ids of the notes a tag is attached to. They are stored as a count followed by that
 * many ints, the layout BaseFilter reads. The star value serves as the icon tint. addNote sets the
 * update marker when it changes the list; removeNote does not.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Tag extends Entry {
    /**
     * Holds boxed Integer record ids, with each id added only once by addNote.
     */
    Vector noteIds;
    
    public Tag() {
        type = Entry.TYPE_TAG;
        noteIds = new Vector();
    }
    
    public final boolean addNote(Note note) {
        Integer id = new Integer(note.recordId);
        if (!noteIds.contains(id)) {
            noteIds.addElement(id);
            // Marks the tag so the next save stamps the current time.
            updated = 1;
            return true;
        } else {
            return false;
        }
    }
    
    final boolean removeNote(Note note) {
        Integer id = new Integer(note.recordId);
        // Removes the first equal id and returns false if the id is absent. It does not set the
        // update marker.
        return noteIds.removeElement(id);
    }
    
    public final int getNoteCount() {
        return noteIds.size();
    }
    
    public final String getLabel() {
        if (title.length() != 0) {
            return title;
        } else {
            return "<Blank Tag>";
        }
    }
    
    final Image getIcon() {
        // The star value is the tint color, and 0 gives a black icon.
        return Images.loadTinted("/tag.png", star);
    }
    
    final void writeFields(DataOutputStream s) throws IOException {
        // The count comes first so readFields knows how many ids follow.
        s.writeInt(noteIds.size());
        Enumeration e = noteIds.elements();
        while (e.hasMoreElements()) {
            s.writeInt(((Integer) e.nextElement()).intValue());
        }
    }
    
    final void readFields(DataInputStream s) throws IOException {
        int length = s.readInt();
        for (int i = 0; i < length; ++i) {
            // Appends to the existing vector, which is empty on a freshly built Tag.
            noteIds.addElement(new Integer(s.readInt()));
        }
    }
    
    public final String toString() {
        StringBuffer s = new StringBuffer("Tag\n");
        s.append("Title: " + title + '\n');
        s.append("Added: " + new Date(created) + '\n');
        if (updated != 0) {
            s.append("Updated: " + new Date(updated) + '\n');
        }
        if (noteIds.size() != 0) {
            s.append("Notes: " + noteIds.size() + '\n');
        }
        return s.toString();
    }
}
