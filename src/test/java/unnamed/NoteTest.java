/*
 * Tests Note's list label and search snippet without the store. The label is the trimmed first
 * line, cut to fit Note.maxWidth and ended with an ellipsis. The snippet widens a case-sensitive
 * match to whole words.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class NoteTest extends HostTest {
    private static String label(String body) {
        Note note = new Note();
        note.body = body;
        return note.getLabel();
    }

    @Test
    public void labelIsTheFirstLineShortenedToFit() {
        Font font = Font.getFont(Font.FONT_STATIC_TEXT);
        // maxWidth is static, so setting it here changes the label of every note in this JVM.
        Note.maxWidth = font.stringWidth("one two thr");
        // The width fits eleven characters, so the cut falls after the last whole word, two, and
        // the ellipsis follows.
        assertEquals("one two ...", label("one two three four"));
        assertEquals("one", label(" one\ntwo three four "));
        Note.maxWidth = font.stringWidth("abcd");
        // With no space inside the width, the word itself is cut after four characters.
        assertEquals("abcd ...", label("abcdefghij"));
    }

    @Test
    public void snippetIsTheMatchWidenedToWholeWordsOnOneLine() {
        Note note = new Note();
        note.body = "The quick brown fox jumps over the\nlazy dog and then runs far away from home";
        assertEquals(" the lazy dog and then runs far away", note.findSnippet("lazy"));
        assertEquals("The quick brown fox jumps over the", note.findSnippet("The"));
        // Lazy with a capital L finds nothing, so the match is case-sensitive.
        assertNull(note.findSnippet("Lazy"));
    }
}
