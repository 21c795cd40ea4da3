/*
 * Checks that starting the MIDlet shows the main menu with its six entries in order.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheMainMenu() {
        Phone.start();
        assertArrayEquals(new String[] {
            "Read book", "Go to passage", "Search", "Bookmarks", "About", "Exit"
        }, Phone.rows(Phone.current()));
    }
}
