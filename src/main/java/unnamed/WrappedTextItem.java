package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 * Custom item that word-wraps text to its width. Its height is the line count times the font
 * height.
 */
final class WrappedTextItem extends CustomItem
{
    private String text;
    private Vector lines;
    private int width;
    private int height;
    private int leftMargin;
    private boolean traversed = false;
    Navigator navigator;

    WrappedTextItem(Form form) 
    {
        super("");

        text   = "";
        lines = new Vector();
        width  = form.getWidth();
        height = 0;
        leftMargin = 2;
    }

    /**
     * Text is rewrapped only when the width actually changes.
     */
    protected final void sizeChanged(int w, int h) {
        if (width != w) {
            width = w;
            wrapLines();
            invalidate();
        }
    }

    protected final int getMinContentHeight() { return 0; }

    protected final int getMinContentWidth()  { return 0; }

    protected final int getPrefContentWidth(int height)  { return width; }

    protected final int getPrefContentHeight(int width)
    {
        // The width offered during layout becomes the wrap width, so the height returned matches
        // it.
        if (width > 0) { this.width = width; wrapLines(); }
        return height;
    }

    protected final void paint(Graphics graphics, int w, int h)
    {
        // Prepare font.
        Font font = Settings.getFont();
        graphics.setFont(font);

        // Draw text.
        int y = 0;
        Enumeration e = lines.elements();
        while (e.hasMoreElements()) {
            String line = (String)e.nextElement();
            graphics.drawString(line, leftMargin, y, Graphics.LEFT|Graphics.TOP);
            y += font.getHeight();
        }
    }

    private void wrapLines()
    {
        lines = new Vector();
        height = 0;
        if (text == null || text.equals("")) return;

        Font font = Settings.getFont();

        int length = text.length();
        for (int pivot = 0; pivot < length; ) {
            if (pivot > length) pivot = length;
            int whitespace = -1;
            int end = pivot;
            int i;
            // A line grows while the text from pivot, with the character being added, fits within
            // width minus leftMargin; the first character always goes in. For example, a width of
            // 100 leaves 98. A newline ends the line early.
            for (i = pivot; i < length && (i == pivot || font.substringWidth(text, pivot, i + 1 - pivot) < width - leftMargin); i++) {
                char ch = text.charAt(i);
                // Any character up to 32, including space, tab and newline, is a possible break,
                // and the last one seen wins.
                if (ch <= 32) whitespace = i;
                end++;
                if (ch == '\n') break;
            }
            // Reaching the end counts as a break, so the remainder becomes a whole line.
            if (i == length) whitespace = i;

            String line;
            // A break at whitespace drops that character. Without one, the line is cut hard at
            // end.
            if (whitespace != -1) {
                line = text.substring(pivot, whitespace);
                pivot = whitespace + 1;
            } else {
                line = text.substring(pivot, end);
                pivot = end;
            }

            lines.addElement(line);

        	height = lines.size() * font.getHeight();
        }
    }

    protected final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout)
    {
    	// The first call only takes focus. Later, left and right move the navigator, and every
    	// direction returns true, so focus stays in this item.
    	if (!traversed) { traversed = true; return true; }
        switch (dir) {
            case Canvas.LEFT:  if (navigator != null) navigator.move(-1);  return true;
            case Canvas.RIGHT: if (navigator != null) navigator.move(1);  return true;
        	default: return true;
        }
    }

    public final void setText(String text) 
    {
        this.text = text;
        // Wraps at once at the current width; invalidating makes the form ask for the new size.
        wrapLines();
        invalidate();
    }

}
