/*
 * Adds three notes spaced in time, stars two of them, saves one again, then checks the list in
 * each of four sort orders. The star helper opens a row, picks a color row, confirms, and goes
 * back to the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class SortTest extends HostTest {
    private static void star(int row, int color) throws InterruptedException {
        ((List) current()).setSelectedIndex(row, true);
        select();
        ((List) press(commands().starCommand)).setSelectedIndex(color, true);
        press(commands().okCommand);
        alertText();
        press(commands().backCommand);
    }

    private static String sortBy(int order) throws InterruptedException {
        List picker = (List) press(commands().sortCommand);
        assertEquals("Sort Order", picker.getTitle());
        picker.setSelectedIndex(order, true);
        return rows((List) press(commands().okCommand));
    }

    @Test
    public void eachOrderReordersTheList() throws Exception {
        addNote("b");
        Thread.sleep(5);
        addNote("c");
        Thread.sleep(5);
        addNote("a");
        assertEquals("a|c|b", rows((List) current()));
        // Row 1 is c, given color row 0; then row 0, a, gets color row 4.
        star(1, 0);
        star(0, 4);
        Thread.sleep(5);
        ((List) current()).setSelectedIndex(2, true);
        press(commands().editCommand);
        press(commands().saveCommand);
        alertText();

        // Order 1 gives b, then a, starred after c, then c; order 2 puts color 0 before color 4
        // and leaves unstarred b last.
        assertEquals("b|a|c", sortBy(1));
        assertEquals("c|a|b", sortBy(2));
        assertEquals("a|b|c", sortBy(3));
        // Order 0 brings back the creation order, newest first.
        assertEquals("a|c|b", sortBy(0));
    }
}
