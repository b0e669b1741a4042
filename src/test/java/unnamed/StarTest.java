/*
 * Stars a note from its view with color row 4, and checks that the title gains a star mark and the
 * command turns into Remove Star. Pressing it again clears the star with no color list and
 * restores both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StarTest extends HostTest {
    @Test
    public void starIsAddedInAColorAndRemoved() throws Exception {
        addNote("Milk");
        select();
        List colors = (List) press(commands().starCommand);
        assertEquals("Star Color", colors.getTitle());
        colors.setSelectedIndex(4, true);
        press(commands().okCommand);
        assertEquals("Star has been added.", alertText());
        assertEquals("Note [1/1] *", current().getTitle());
        assertEquals("Remove Star", commands().starCommand.getLabel());

        press(commands().starCommand);
        assertEquals("Star has been removed.", alertText());
        assertEquals("Note [1/1]", current().getTitle());
        assertEquals("Add Star", commands().starCommand.getLabel());
    }
}
