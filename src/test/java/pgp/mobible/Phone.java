package pgp.mobible;

import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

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
        Command command = command(label);
        if (command == null) fail("no command \"" + label + "\" on \"" + current().getTitle() + "\"");
        deliver(command, current());
    }

    /** The current screen's command with this label, or null. */
    static Command command(String label) {
        Vector commands = host().getDisplayAccess().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) return command;
        }
        return null;
    }

    /** Selects the row with this text in the current list. */
    static void select(String row) {
        highlight(row);
        deliver(List.SELECT_COMMAND, current());
    }

    /** Moves the current list's selection to the row with this text. */
    static void highlight(String row) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(row)) {
                list.setSelectedIndex(i, true);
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

    /** The text of the current form's items, one string an item. */
    static String[] items() {
        Form form = (Form) current();
        String[] items = new String[form.size()];
        for (int i = 0; i < items.length; i++) items[i] = ((StringItem) form.get(i)).getText();
        return items;
    }

    /** Runs the task on the event thread, after what is queued there, and waits until it ran. */
    static void onEventThread(final Runnable task) {
        final boolean[] done = new boolean[1];
        display.callSerially(new Runnable() {
            public void run() {
                task.run();
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            try {
                if (!done[0]) done.wait(5000);
            }
            catch (InterruptedException e) {
            }
        }
    }

    private static void deliver(final Command command, final Displayable displayable) {
        onEventThread(new Runnable() {
            public void run() {
                host().getDisplayAccess().commandAction(command, displayable);
            }
        });
        // and the setCurrent that the command queued
        onEventThread(new Runnable() {
            public void run() {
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
