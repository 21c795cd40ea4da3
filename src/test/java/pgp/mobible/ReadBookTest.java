/*
 * Checks that Read book lists the books by full name and that choosing one opens chapter 1 with
 * one item per verse.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static pgp.mobible.Phone.*;

import org.junit.Test;

public class ReadBookTest {
    @Test
    public void booksAreListedByFullNameAndOpenAtChapterOne() {
        start();
        select("Read book");
        assertArrayEquals(new String[] { "Genesis", "John", "1 John", "2 John" }, rows(showing("Select a book")));
        select("1 John");
        showing("1 John 1");
        // Each verse item keeps a trailing space after its text.
        assertArrayEquals(new String[] {
            "The baker opened the shop before the morning light. ",
            "The bread was warm and the street smelled sweet. ",
            "Neighbours came with baskets and left with bread. ",
            "A friend carried a lamp to light the dark lane. ",
            "Late walkers trip on the stones in the dark. "
        }, items());
        press("Back");
        showing("Select a book");
        press("Back");
        showing("My MoBible");
    }
}
