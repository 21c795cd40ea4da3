/*
 * Drives the Go to passage box through a verse, a range, a chapter and a bare book name. Names
 * that match several books must lead to a Select a passage list. A table of bad inputs must each
 * raise an error alert with set text.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static pgp.mobible.Phone.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class GoToPassageTest {
    @Test
    public void referencesOpenTheirPassageOrExplainWhyNot() {
        start();
        select("Go to passage");
        showing("Enter passage");
        enter("john 3:16");
        showing("John 3:16");
        assertArrayEquals(new String[] { "Kindness given freely keeps a village warm through every winter. " }, items());
        press("Back");
        // A range shows one item per verse, so 1:1-3 gives three.
        enter("1 john 1:1-3");
        showing("1 John 1:1-3");
        assertEquals(3, items().length);
        press("Back");
        enter("gen 2");
        showing("Genesis 2");
        assertEquals(4, items().length);
        press("Back");

        // "john" matches John, 1 John and 2 John, so a picker lists every match, and Back returns
        // to it.
        enter("john 1:1");
        assertArrayEquals(new String[] { "John 1:1", "1 John 1:1", "2 John 1:1" }, rows(showing("Select a passage")));
        select("2 John 1:1");
        showing("2 John 1:1");
        press("Back");
        showing("Select a passage");
        press("Back");

        // A bare book name opens its first chapter.
        enter("gen");
        showing("Genesis 1");
        assertEquals(6, items().length);
        press("Back");
        enter("john");
        assertArrayEquals(new String[] { "John 1", "1 John 1", "2 John 1" }, rows(showing("Select a passage")));
        select("1 John 1");
        showing("1 John 1");
        assertEquals(5, items().length);
        press("Back");
        showing("Select a passage");
        press("Back");

        // Each pair is an input and its alert text. The rejected inputs are a blank entry, a
        // missing book, a missing chapter, a range past the 17 verses of John 3, and a reversed
        // range. Each round waits for Enter passage, so the alert must lead back to the text box.
        String[][] errors = {
            { "  ", "No book name entered!" },
            { "exodus 1", "No passages found matching exodus 1!" },
            { "exodus", "No passages found matching exodus!" },
            { "john 4", "No passages found matching john 4!" },
            { "john 3:20-21", "No passages found matching john 3:20-21!" },
            { "john 3:15-20", "No passages found matching john 3:15-20!" },
            { "john 3:5-2", "No passages found matching john 3:5-2!" }
        };
        for (int i = 0; i < errors.length; i++) {
            showing("Enter passage");
            enter(errors[i][0]);
            assertEquals(errors[i][1], ((Alert) showing("Error!")).getString());
        }
        showing("Enter passage");
        press("Cancel");
        showing("My MoBible");
    }
}
