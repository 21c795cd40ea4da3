package pgp.mobible;

import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test harness: runs Mobible in headless MicroEmulator, once per test JVM, and delivers a user's
 * commands on the emulator's event thread, as the phone window does.
 */
public class Phone {
    static Mobible midlet;
    static Display display;

    static void start() {
        if (midlet == null) {
            Headless.main(new String[] {
                "--rms", "memory", "--appclassloader", "system", "pgp.mobible.Mobible"
            });
            long end = System.currentTimeMillis() + 10000;
            while (!(MIDletBridge.getCurrentMIDlet() instanceof Mobible)) {
                if (System.currentTimeMillis() > end) fail("Mobible did not start");
                pause();
            }
            midlet = (Mobible) MIDletBridge.getCurrentMIDlet();
            display = midlet.getDisplay();
        }
        showing("My MoBible");
    }

    static MIDletAccess host() {
        return MIDletBridge.getMIDletAccess(midlet);
    }

    static Displayable current() {
        return display.getCurrent();
    }

    /** Waits until the display shows a screen with this title, and returns it. */
    static Displayable showing(String title) {
        long end = System.currentTimeMillis() + 5000;
        while (current() == null || !title.equals(current().getTitle())) {
            if (System.currentTimeMillis() > end)
                fail("expected \"" + title + "\", showing \"" + (current() == null ? null : current().getTitle()) + "\"");
            pause();
        }
        return current();
    }

    /** Presses the current screen's command with this label. */
    static void press(String label) {
        DisplayAccess access = host().getDisplayAccess();
        java.util.Vector commands = access.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                deliver(command, current());
                return;
            }
        }
        fail("no command \"" + label + "\" on \"" + current().getTitle() + "\"");
    }

    /** Selects the row with this text in the current list. */
    static void select(String row) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(row)) {
                list.setSelectedIndex(i, true);
                deliver(List.SELECT_COMMAND, list);
                return;
            }
        }
        fail("no row \"" + row + "\" in \"" + list.getTitle() + "\"");
    }

    /** Types the text into the current text box and presses OK. */
    static void enter(String text) {
        ((TextBox) current()).setString(text);
        press("OK");
    }

    static String[] rows(Displayable list) {
        String[] rows = new String[((List) list).size()];
        for (int i = 0; i < rows.length; i++) rows[i] = ((List) list).getString(i);
        return rows;
    }

    private static void deliver(final Command command, final Displayable displayable) {
        display.callSerially(new Runnable() {
            public void run() {
                host().getDisplayAccess().commandAction(command, displayable);
            }
        });
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        }
        catch (InterruptedException e) {
        }
    }
}
