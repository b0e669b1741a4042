package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import notes.Notelet;

/**
 * Starts the real Notelet in MicroEmulator's headless host, once per JVM: the build runs each test
 * class in a JVM of its own, so each starts with an empty store.
 */
public abstract class HostTest {
    static Notelet notelet;
    static Display display;

    @BeforeClass
    public static void startMidlet() throws Exception {
        start("memory");
    }

    /** Starts the MIDlet with record stores in memory, or in files under user.home. */
    static void start(String rms) {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "notes.Notelet"});
        notelet = (Notelet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(notelet);
    }

    /**
     * The current screen, once the host has run what was queued before: a key queues a command,
     * which queues the next screen.
     */
    static Displayable current() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            display.callSerially(new Runnable() {
                public void run() { done.countDown(); }
            });
            done.await(5, TimeUnit.SECONDS);
        }
        return display.getCurrent();
    }

    /** Runs a command on the current screen, as its soft key does, and returns the next screen. */
    static Displayable press(Command c) throws InterruptedException {
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, current());
        return current();
    }

    /** The pad's select key. */
    static Displayable select() throws InterruptedException {
        current();
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        return current();
    }

    /** The text of the alert on screen; dismissing it returns to Alerts.screen. */
    static String alertText() throws InterruptedException {
        Alert alert = (Alert) current();
        String text = alert.getString();
        press(Alert.DISMISS_COMMAND);
        return text;
    }

    /** New Note, the body typed in, Save; leaves the list on screen. */
    static void addNote(String body) throws InterruptedException {
        press(commands().newNoteCommand);
        ((TextBox) current()).setString(body);
        press(commands().saveCommand);
        alertText();
    }

    /** On the tag picker: New Tag, the title typed in, OK; leaves the picker on screen. */
    static void newTag(String title) throws InterruptedException {
        TagEditForm editor = (TagEditForm) press(commands().newTagCommand);
        editor.titleField.setString(title);
        press(commands().okCommand);
        alertText();
    }

    /** On the tag picker: ticks the given rows, OK; leaves the list on screen. */
    static void tick(int... rows) throws InterruptedException {
        List picker = (List) current();
        for (int i = 0; i < rows.length; i++) {
            picker.setSelectedIndex(rows[i], true);
        }
        press(commands().okCommand);
        alertText();
    }

    static Commands commands() {
        return Notelet.commands;
    }

    /** The rows of a list, in order. */
    static String rows(List list) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            s.append(i == 0 ? "" : "|").append(list.getString(i));
        }
        return s.toString();
    }
}
