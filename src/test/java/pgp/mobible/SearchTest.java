/*
 * Runs searches from the search box. It checks that results are grouped by how many of the entered
 * words a verse holds, with more words first, and that case and extra spaces are ignored. A single
 * match must open its verse directly, and blank input must raise an alert.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static pgp.mobible.Phone.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class SearchTest {
    @Test
    public void searchListsTheVersesOfEveryWordThoseWithMoreWordsFirst() {
        start();
        select("Search");
        showing("Words to search for");
        enter("light");
        assertArrayEquals(new String[] {
            "Genesis 1:1", "Genesis 2:4", "John 1:4", "John 3:17", "1 John 1:1", "1 John 1:4", "2 John 1:2"
        }, rows(showing("Select a matching verse")));
        press("Back");
        showing("Words to search for");

        // John 1:4 and 1 John 1:4 contain both words, so they come first. The verses with only
        // light follow, and then those with only dark, each group in reference order.
        enter("Dark  LIGHT");
        assertArrayEquals(new String[] {
            "John 1:4", "1 John 1:4",
            "Genesis 1:1", "Genesis 2:4", "John 3:17", "1 John 1:1", "2 John 1:2",
            "Genesis 1:3", "Genesis 1:6", "John 3:7", "1 John 1:5"
        }, rows(showing("Select a matching verse")));
        select("1 John 1:4");
        showing("1 John 1:4");
        assertArrayEquals(new String[] { "A friend carried a lamp to light the dark lane. " }, items());
        press("Back");
        showing("Select a matching verse");
        press("Back");
        showing("Words to search for");

        // suffixes are stripped on both sides: "walking", "walked" and "walk" are one word
        enter("walking");
        assertArrayEquals(new String[] { "Genesis 1:5", "John 3:6", "John 3:9" }, rows(showing("Select a matching verse")));
        press("Back");

        // A search with exactly one match skips the result list and shows the verse.
        enter("harbor");
        showing("John 3:13");
        press("Back");
        showing("Words to search for");

        enter("   ");
        assertEquals("No words entered!!", ((Alert) showing("Error!")).getString());
        showing("Words to search for");
        press("Cancel");
        showing("My MoBible");
    }
}
