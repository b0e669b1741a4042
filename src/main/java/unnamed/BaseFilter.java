/*
 * Decides which stored records a query returns by reading the raw record bytes in the order
 * Entry.serialize writes them. It reads type, version, id, created, updated, star and title, then
 * either a note's tags byte and body or a tag's note-id list. Subclasses set the three flags and
 * override one match hook. Each hook returns false here, so a plain instance rejects most records.
 * Any read error rejects the record.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

class BaseFilter implements RecordFilter {
    boolean byId, notesOnly, tagsOnly;

    BaseFilter(NoteStore store) {
        byId = false;
        notesOnly = false;
        tagsOnly = false;
    }

    boolean matchesId(int id) {
        return false;
    }

    boolean matchesTag(int tag) {
        return false;
    }

    boolean matchesTitle(String title) {
        return false;
    }

    public boolean matches(byte[] data) {
        DataInputStream stream;
        try {
            stream = new DataInputStream(new ByteArrayInputStream(data));
            byte type = stream.readByte();
            if ((tagsOnly) && (type != Entry.TYPE_TAG)) {
                return false;
            }
            // With a NoteIdFilter built for id 0, this is true for every tag record, so all tags
            // are accepted without reading their lists.
            if ((tagsOnly) && matchesTag(0)) {
                return true;
            }
            if ((notesOnly) && (type == Entry.TYPE_TAG)) {
                return false;
            }
            stream.readByte();
            int id = stream.readInt();
            if (byId) {
                return matchesId(id);
            }
            stream.readLong();
            stream.readLong();
            stream.readInt();
            String title = stream.readUTF();
            // A title match accepts notes only; tags go on to the checks below.
            if ((matchesTitle(title)) && (type != Entry.TYPE_TAG)) {
                return true;
            }
            if (!tagsOnly) {
                byte tags = stream.readByte();
                if (notesOnly) {
                    // Accepts only notes whose tags byte is zero.
                    return (tags == 0);
                } else {
                    // The body is tested with the same hook as the title, so a search matches text
                    // in either field.
                    String body = stream.readUTF();
                    return matchesTitle(body);
                }
            } else {
                // A tag record ends with a count followed by that many note ids.
                int count = stream.readInt();
                for (int i = 0; i < count; ++i) {
                    if (matchesTag(stream.readInt())) {
                        return true;
                    }
                }
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }
}
