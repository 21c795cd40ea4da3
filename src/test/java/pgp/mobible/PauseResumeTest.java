/*
 * Pauses and restarts the MIDlet while a passage is shown, then checks that the passage stays
 * displayed and that bookmarking still stores and lists it.
 */
package pgp.mobible;

import static org.junit.Assert.assertArrayEquals;
import static pgp.mobible.Phone.*;

import org.junit.Test;

public class PauseResumeTest {
    @Test
    public void bookmarksWorkAfterPauseAndResume() throws Exception {
        start();
        select("Go to passage");
        enter("gen 1");
        showing("Genesis 1");
        // Both calls run on the event thread, so they stay ordered with the UI's queued work.
        onEventThread(new Runnable() {
            public void run() {
                host().pauseApp();
                try {
                    host().startApp();
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        showing("Genesis 1");
        press("Bookmark");
        press("Main menu");
        select("Bookmarks");
        assertArrayEquals(new String[] { "Genesis 1" }, rows(showing("Bookmarks")));
    }
}
