/*
 * Checks that About opens from the main menu and that Back returns to it.
 */
package pgp.mobible;

import static pgp.mobible.Phone.*;

import org.junit.Test;

public class AboutTest {
    @Test
    public void aboutReturnsToTheMainMenu() {
        start();
        select("About");
        showing("About My MoBible v1");
        press("Back");
        showing("My MoBible");
    }
}
