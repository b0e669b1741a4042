/*
 * Lists entries for implicit selection. fill appends each entry's label and icon in vector order
 * after any existing items.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.List;

public final class NoteList extends List {
    public NoteList() {
        super("Notes", List.IMPLICIT);
    }
    
    public final void fill(Vector v) {
        Enumeration e = v.elements();
        Entry entry;
        while (e.hasMoreElements()) {
            entry = (Entry) e.nextElement();
            append(entry.getLabel(), entry.getIcon());
        }
    }
}
