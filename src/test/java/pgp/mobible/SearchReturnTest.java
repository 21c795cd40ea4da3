package pgp.mobible;

import static org.junit.Assert.assertEquals;
import static pgp.mobible.Phone.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

/** The task thread's return to the search box must not be overwritten by the search screen. */
public class SearchReturnTest {
    @Test
    public void nothingFoundAndBackReturnToTheSearchBoxOnce() throws Exception {
        start();
        select("Search");
        for (int i = 0; i < 4; i++) {
            showing("Words to search for");
            enter("zebra");
            assertEquals("No verses found!", ((Alert) showing("Error!")).getString());
            stays("Words to search for");
            enter("river");
            showing("Select a matching verse");
            press("Back");
            stays("Words to search for");
        }
        press("Cancel");
        showing("My MoBible");
    }

    /** The search box shows, and no search runs again in its place. */
    private static void stays(String title) throws InterruptedException {
        showing(title);
        Thread.sleep(400);
        assertEquals(title, current().getTitle());
    }
}
