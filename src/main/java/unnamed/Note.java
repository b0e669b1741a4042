/*
 * Holds a note's tags byte and body on top of the shared entry fields. It builds a width-limited
 * list label and a search snippet around a match. The star value also serves as the icon's tint
 * color. getLabel depends on maxWidth being set to the available pixel width.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Note extends Entry {
    public String body;
    public int tags;
    
    public Note() {
        type = Entry.TYPE_NOTE;
        title = "";
    }
    
    final void writeFields(DataOutputStream s) throws IOException {
        // Only the low 8 bits of tags are stored, and readFields sign-extends them back.
        s.writeByte(tags);
        s.writeUTF(body);
    }
    
    final void readFields(DataInputStream s) throws IOException {
        tags = s.readByte();
        body = s.readUTF();
    }
    
    public final boolean hasTitle() {
        if ((title == null) || (title.length() == 0)) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isStarred() {
        if (star != 0) {
            return true;
        } else {
            return false;
        }
    }
    
    final Image getIcon() {
        if (star != 0) {
            // The star value doubles as an RGB tint for the icon.
            return Images.loadTinted("/star.png", star);
        } else {
            return Images.loadImage("/note.png");
        }
    }
    
    static int maxWidth;
    
    final String getLabel() {
        String s = (hasTitle() ? title : body);
        // Only the first 100 characters are considered, before trimming.
        s = s.substring(0, Math.min(100, s.length())).trim();
        int end = s.length();
        if (end == 0) {
            return "<Blank Note>";
        }
        int newline = s.indexOf('\n');
        // After trimming, the label is cut at the first newline. For example, "ab\ncd" becomes
        // "ab".
        if (newline > 1) {
            s = s.substring(0, end = newline);
        }
        Font f = Font.getFont(Font.FONT_STATIC_TEXT);
        int j;
        while (f.substringWidth(s, 0, end) > maxWidth) {
            // Drops back to the last space before the cut point, or else one character at a time,
            // until the text fits maxWidth.
            if ((j = s.lastIndexOf(' ', end - 1)) > 0) {
                end = j;
            } else {
                --end;
            }
        }
        // The ellipsis appears only when the width loop shortened the text. It does not appear for
        // a newline cut or the 100-character cap.
        if (end < s.length()) {
            s = s.substring(0, end) + " ...";
        }
        return s;
    }
    
    final String findSnippet(String s) {
        int found, i, j;
        // The match is case-sensitive. The snippet starts up to 4 characters before it, then backs
        // up to whitespace so it begins on a word boundary.
        if ((found = body.indexOf(s)) >= 0) {
            i = Math.max(0, found - 4);
            while ((i > 0) && (body.charAt(i) > ' ')) {
                --i;
            }
            // Takes about 34 characters, then extends to the end of the current word. Newlines
            // become spaces.
            j = Math.min(i + 34, body.length());
            while ((j < body.length()) && (body.charAt(j) > ' ')) {
                ++j;
            }
            return body.substring(i, j).replace('\n', ' ');
        } else {
            return null;
        }
    }
    
    public final String toString() {
        StringBuffer s = new StringBuffer("Note\n");
        if (hasTitle()) {
            s.append("Title: " + title + '\n');
        }
        // Size is a character count of title plus body, not a byte count.
        s.append("Size: " + (title.length() + body.length()) + '\n');
        s.append("Added: " + new Date(created) + '\n');
        if (updated != 0) {
            s.append("Updated: " + new Date(updated) + '\n');
        }
        if (star != 0) {
            s.append("Star: " + Integer.toHexString(star) + '\n');
        }
        if (tags != 0) {
            s.append("Tags: " + tags + '\n');
        }
        return s.toString();
    }
}
