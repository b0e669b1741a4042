/*
 * Checks that notes and the chosen sort order survive a restart. It starts the MIDlet with file
 * record stores under a temporary home, adds two notes, picks order 3 and exits. It then launches
 * a second JVM on this class's main, which starts on the same folder and prints the rows of the
 * list it opens with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.microedition.lcdui.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Record stores in files under a temporary user.home; the second start is a fresh JVM. */
public class RestartTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void nextStartShowsTheSameNotesInTheSameOrder() throws Exception {
        // Set before start, so the file record stores land in the temporary folder, which the rule
        // deletes after the test.
        System.setProperty("user.home", home.getRoot().getPath());
        HostTest.start("file");
        HostTest.addNote("Apple");
        // The pause keeps the two creation times apart, so newest-first order would be Pear,
        // Apple.
        Thread.sleep(5);
        HostTest.addNote("Pear");
        ((List) HostTest.press(HostTest.commands().sortCommand)).setSelectedIndex(3, true);
        assertEquals("Apple|Pear", HostTest.rows((List) HostTest.press(HostTest.commands().okCommand)));
        HostTest.notelet.commandAction(HostTest.commands().exitCommand, HostTest.current());

        Process second = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home.getRoot().getPath(),
                "-cp", System.getProperty("java.class.path"),
                RestartTest.class.getName()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(second.getInputStream()));
        String line, rows = null;
        // Only the last line is kept, since the merged output may hold other lines before the
        // rows.
        while ((line = out.readLine()) != null) {
            rows = line;
        }
        // Newest first would read Pear|Apple, so Apple|Pear shows the alphabetical order was kept
        // as well as the notes.
        assertEquals("Apple|Pear", rows);
    }

    /** The second start: prints the rows of the list it opens with, last. */
    public static void main(String[] args) throws Exception {
        HostTest.start("file");
        System.out.println(HostTest.rows((List) HostTest.current()));
        // exit ends the second process, so readLine in the test reaches end of stream and the loop
        // stops.
        System.exit(0);
    }
}
