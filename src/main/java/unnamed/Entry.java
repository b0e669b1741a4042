/*
 * Forms the base for both stored record kinds. serialize writes a common header (type, version
 * byte, id, created, updated, star, title), then the subclass fields. NoteStore.readRecord reads
 * the record back in that order. BaseFilter and SortComparer parse the same bytes directly, so any
 * change to the field order must be made in all of them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public abstract class Entry {
    /**
     * Each serialized record starts with one of these two type bytes. Readers use it to choose
     * Note or Tag.
     */
    public static final byte TYPE_NOTE = 78;
    public static final byte TYPE_TAG = 84;
    
    byte type;
    public String title;
    long created, updated;
    public int star, recordId;
    
    Entry() {
    }
    
    abstract void writeFields(DataOutputStream s) throws IOException;
    abstract void readFields(DataInputStream s) throws IOException;
    abstract Image getIcon();
    
    String getLabel() {
        return title;
    }
    
    final byte[] serialize() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeByte(type);
            // A constant version byte that every reader skips.
            output.writeByte(1);
            output.writeInt(recordId);
            output.writeLong(created);
            output.writeLong(updated);
            output.writeInt(star);
            output.writeUTF(title);
            writeFields(output);
            return bytes.toByteArray();
        } catch (IOException e) {
            // The IOException leaves unwrapped and is not declared, so callers see the original
            // exception.
            throw rethrow(e);
        }
    }
    
    public final String getKind() {
        switch (type) {
            case TYPE_NOTE:
                return "Note";
            case TYPE_TAG:
                return "Tag";
            default:
                return null;
        }
    }
    
    /**
     * Equality uses only recordId. Every unsaved entry has id 0, so any two of them compare equal.
     */
    public final boolean equals(Object o) {
        if ((o instanceof Entry) && (((Entry) o).recordId == recordId)) {
            return true;
        } else {
            return false;
        }
    }
    
    // A value of 1 marks the entry for a fresh timestamp on the next save.
    public final void markUpdated() {
        updated = 1;
    }

    // Passes a checked exception on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
