/*
 * Wraps the single "Notes" record store as a lazily created instance. Queries pass a filter and
 * the shared comparator to the store's enumeration, then rebuild each matching record as a Note or
 * Tag. save assigns ids and timestamps before serializing. If opening fails in the constructor,
 * the store stays null. close, recreate and delete then return early.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class NoteStore {
    private static NoteStore instance = null;
    private RecordStore store;
    /**
     * Shared by all queries, so a sort mode change applies to the next query.
     */
    private SortComparer comparator;
    
    public final int getSortMode() {
        return comparator.sortMode;
    }

    public final void setSortMode(int i) {
        comparator.sortMode = i;
    }
    
    private NoteStore() {
        store = null;
        try {
            comparator = new SortComparer(this);
            if (store == null) {
                // The true argument creates the store if it does not exist yet.
                store = RecordStore.openRecordStore("Notes", true);
            }
        } catch (RecordStoreException e) {
        }
    }

    public static NoteStore getInstance() {
        if (instance == null) {
            instance = new NoteStore();
        }
        return instance;
    }
    
    public final void close() {
        if (store == null) {
            return;
        }
        try {
            store.closeRecordStore();
            // Clearing the field makes later close, recreate and delete calls return early.
            store = null;
        } catch (RecordStoreException e) {
        }
    }
    
    /**
     * Deletes every record by dropping the store and reopening it empty. Record ids start over in
     * the new store.
     */
    final void recreate() {
        if (store == null) {
            return;
        }
        try {
            store.closeRecordStore();
            // The store must be closed first, because deleting an open record store fails.
            RecordStore.deleteRecordStore("Notes");
            store = RecordStore.openRecordStore("Notes", true);
        } catch (RecordStoreException e) {
            throw rethrow(e);
        }
    }
    
    public final void delete(Entry entry) {
        if (store == null) {
            return;
        }
        try {
            store.deleteRecord(entry.recordId);
        } catch (RecordStoreException e) {
            throw rethrow(e);
        }
    }
    
    final Vector loadTags() throws IOException {
        // Id 0 makes the filter accept every tag.
        return query(new NoteIdFilter(this, 0));
    }
    
    final Vector loadTagsFor(Note note) throws IOException {
        return query(new NoteIdFilter(this, note.recordId));
    }
    
    final Vector loadNotesFor(Tag tag) throws IOException {
        // A null tag selects notes whose tags byte is zero.
        Vector ids = ((tag != null) ? tag.noteIds : null);
        return query(new IdFilter(this, ids));
    }
    
    final Vector search(String s) throws IOException {
        // The text is lowercased here, and TitleFilter lowercases it again.
        return query(new TitleFilter(this, s.toLowerCase()));
    }
    
    public final void save(Entry entry) {
        try {
            if (entry.recordId == 0) {
                // The predicted id is set before serializing, so the id written inside the record
                // equals the id addRecord assigns.
                entry.recordId = store.getNextRecordID();
                entry.created = System.currentTimeMillis();
                byte[] data = entry.serialize();
                store.addRecord(data, 0, data.length);
            } else {
                // The value 1 is the markUpdated marker and is replaced with the current time. Any
                // other value is written unchanged.
                if (entry.updated == 1) {
                    entry.updated = System.currentTimeMillis();
                }
                byte[] data = entry.serialize();
                store.setRecord(entry.recordId, data, 0, data.length);
            }
        } catch (RecordStoreException e) {
            throw rethrow(e);
        }
    }
    
    private Entry readRecord(int id) {
        Entry entry;
        try {
            byte[] data = store.getRecord(id);
            switch (data[0]) {
                case Entry.TYPE_NOTE:
                    entry = new Note();
                    break;
                case Entry.TYPE_TAG:
                    entry = new Tag();
                    break;
                default:
                    entry = null;
                    break;
            }
            DataInputStream stream = new DataInputStream(
                    new ByteArrayInputStream(data));
            entry.type = stream.readByte();
            // Skips the version byte.
            stream.readByte();
            entry.recordId = stream.readInt();
            entry.created = stream.readLong();
            entry.updated = stream.readLong();
            entry.star = stream.readInt();
            entry.title = stream.readUTF();
            entry.readFields(stream);
            return entry;
        } catch (RecordStoreException ex) {
            // A record that cannot be read yields null, which query still adds to its result.
            return null;
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }
    
    private Vector query(RecordFilter filter) {
        Vector v;
        try {
            // Passing false takes a snapshot that later store changes do not update. destroy
            // releases it after the loop.
            RecordEnumeration r = store.enumerateRecords(filter,
                    comparator, false);
            v = new Vector(r.numRecords());
            while (r.hasNextElement()) {
                v.addElement(readRecord(r.nextRecordId()));
            }
            r.destroy();
        } catch (RecordStoreException e) {
            // Any store failure yields an empty result instead of an exception.
            v = new Vector(0);
        }
        return v;
    }
    
    public final String toString() {
        StringBuffer s = new StringBuffer();
        try {
            s.append("Store\n");
            s.append("Entries: " + store.getNumRecords() + "\n");
            s.append("Changes: " + store.getVersion() + "\n");
            int used = store.getSize();
            int available = store.getSizeAvailable();
            // The percentage is taken against the available space. For example, used 20480 and
            // available 81920 gives "20kB (25%)". Zero available space throws, and the catch below
            // returns the fallback text.
            s.append("Space\nUsed: " + (used / 1024) + "kB (" +
                    (used * 100 / available) + "%)\n");
            s.append("Available: " + (available / 1024) + "kB\n");
            return s.toString();
        } catch (Exception e) {
            return "No information available";
        }
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
