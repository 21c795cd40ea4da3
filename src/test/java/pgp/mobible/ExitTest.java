/*
 * Selecting Exit must make the emulator's current MIDlet something other than the started Mobible.
 */
package pgp.mobible;

import static org.junit.Assert.assertNotSame;
import static pgp.mobible.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidlet() {
        start();
        select("Exit");
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
