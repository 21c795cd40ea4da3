/*
 * Bookmarks two passages, pressing Bookmark twice on one of them. It then checks that the
 * Bookmarks list holds each passage once, opens one entry and removes another.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static pgp.mobible.Phone.*;

import java.util.Arrays;

import org.junit.Test;

public class BookmarksTest {
    @Test
    public void bookmarksAreListedOnceOpenedAndRemoved() {
        start();
        select("Go to passage");
        enter("john 3:16");
        showing("John 3:16");
        press("Bookmark");
        // A second press on the same passage must not add a second row, as the two-row check below
        // requires.
        press("Bookmark");
        press("Back");
        enter("gen 2");
        showing("Genesis 2");
        press("Bookmark");
        press("Main menu");
        select("Bookmarks");
        String[] rows = rows(showing("Bookmarks"));
        Arrays.sort(rows); // a record store lists its records in no set order
        assertArrayEquals(new String[] { "Genesis 2", "John 3:16" }, rows);
        select("Genesis 2");
        showing("Genesis 2");
        press("Back");
        showing("Bookmarks");
        highlight("John 3:16");
        // Remove acts on the highlighted row, and the list updates while staying on screen.
        press("Remove");
        assertArrayEquals(new String[] { "Genesis 2" }, rows(current()));
        press("Back");
        showing("My MoBible");
    }
}
