/*
 * Orders raw records for store enumerations. Tags always come before notes. Within a type,
 * sortMode chooses the key: 0 is creation time, 1 is update time falling back to creation time,
 * and 2 is star value, each largest first. Mode 3 and above sorts by title, with an untitled note
 * using its body. Unreadable bytes compare as equal.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;

final class SortComparer implements RecordComparator {
    /**
     * Set through NoteStore.setSortMode and starts at 0.
     */
    int sortMode;
    
    SortComparer(NoteStore store) {
        sortMode = 0;
    }
    
    public final int compare(byte[] a, byte[] b) {
        DataInputStream stream1;
        DataInputStream stream2;
        try {
            stream1 = new DataInputStream(new ByteArrayInputStream(a));
            stream2 = new DataInputStream(new ByteArrayInputStream(b));
            byte type1 = stream1.readByte();
            byte type2 = stream2.readByte();
            // Tag type 84 is above note type 78, so tags come first.
            if (type1 < type2) {
                return RecordComparator.FOLLOWS;
            } else if (type1 > type2) {
                return RecordComparator.PRECEDES;
            }
            // Skips the version byte and record id to reach the creation time.
            stream1.readByte();
            stream2.readByte();
            stream1.readInt();
            stream2.readInt();
            long key1 = stream1.readLong();
            long key2 = stream2.readLong();
            if (sortMode != 0) {
                long updated1 = stream1.readLong();
                long updated2 = stream2.readLong();
                // An update time of 0 keeps the creation time. For example, created 1000 with
                // updated 0 sorts by 1000.
                if (updated1 != 0) {
                    key1 = updated1;
                }
                if (updated2 != 0) {
                    key2 = updated2;
                }
            }
            // For modes 2 and above, star replaces the date in key1 and key2.
            if (sortMode > 1) {
                key1 = stream1.readInt();
                key2 = stream2.readInt();
            }
            if (sortMode <= 2) {
                // Larger keys come first. For example, key1 5 and key2 3 returns PRECEDES.
                if (key1 < key2) {
                    return RecordComparator.FOLLOWS;
                } else if (key1 > key2) {
                    return RecordComparator.PRECEDES;
                } else {
                    return RecordComparator.EQUIVALENT;
                }
            } else {
                String title1 = stream1.readUTF();
                String title2 = stream2.readUTF();
                // Both records have the same type here. Notes skip the tags byte to reach the
                // body, while tags have no body and sort by title alone.
                if (type1 == Entry.TYPE_NOTE) {
                    stream1.readByte();
                    stream2.readByte();
                    if (title1.length() == 0) {
                        title1 = stream1.readUTF();
                    }
                    if (title2.length() == 0) {
                        title2 = stream2.readUTF();
                    }
                }
                // String.compareTo compares char codes, so "Zebra" sorts before "apple".
                int c = title1.compareTo(title2);
                if (c < 0) {
                    return RecordComparator.PRECEDES;
                } else if (c > 0) {
                    return RecordComparator.FOLLOWS;
                } else {
                    return RecordComparator.EQUIVALENT;
                }
            }
        } catch (IOException e) {
            return RecordComparator.EQUIVALENT;
        }
    }
}
