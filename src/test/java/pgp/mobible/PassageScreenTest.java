/*
 * Checks which navigation commands a passage screen offers at the first and last chapter of a book
 * and for a single verse. It also checks that the verse-number toggle interleaves numbers with the
 * verse text.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static pgp.mobible.Phone.*;

import org.junit.Test;

public class PassageScreenTest {
    @Test
    public void chaptersVersesAndCommandsFollowThePassage() {
        start();
        select("Go to passage");
        enter("john 2");
        assertArrayEquals(new String[] { "John 2", "1 John 2" }, rows(showing("Select a passage")));
        select("John 2");
        showing("John 2");
        // On the middle chapter, Previous chapter is offered, while This chapter and Top are
        // absent.
        assertNotNull(command("Previous chapter"));
        assertNull(command("This chapter"));
        assertNull(command("Top"));
        press("Next chapter");
        showing("John 3");
        assertNull(command("Next chapter"));
        assertNotNull(command("Bottom"));
        press("Previous chapter");
        showing("John 2");
        press("Previous chapter");
        showing("John 1");
        assertNull(command("Previous chapter"));
        press("Back");
        showing("Select a passage");
        press("Back");
        showing("Enter passage");

        enter("john 3:16");
        showing("John 3:16");
        // A single verse offers no chapter steps, and This chapter widens it to all 17 verses.
        assertNull(command("Next chapter"));
        assertNull(command("Previous chapter"));
        press("This chapter");
        showing("John 3");
        assertEquals(17, items().length);
        press("Show verses");
        String[] items = items();
        // Show verses puts a number item before each verse, so 17 verses become 34 items, and
        // index 32 holds " 17".
        assertArrayEquals(new String[] { " 1", "A teacher opened the school early on a cold day." },
            new String[] { items[0], items[1] });
        assertEquals(" 17", items[32]);
        press("Hide verses");
        assertEquals(17, items().length);
        press("Main menu");
        showing("My MoBible");
    }
}
