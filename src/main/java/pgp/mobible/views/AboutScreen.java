/*
 * Shows a fixed text form describing the application, with one Back command that returns to the
 * shared main menu.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class AboutScreen extends BaseScreen {
    public AboutScreen() {
        Form form = new Form("About My MoBible v1");
        form.append(
            "My MoBible - the Bible on your mobile!\n\n" +
            "Read, jump to passage, bookmarks and full Biblical word search, all " +
            "from the comfort of your mobile phone.\n\n" +
            "For more information, see http://www.author.example/downloads/mymobible.php." +
            "\n\n" +
            "Written by John Smith (2004). Please feel free to re-distribute this " +
            "application."+
            "\n\n" + 
            "The text is the World English Bible (WEB) version, the most recent " +
            "public domain Bible I could find, obtained from http://unbound.biola." +
            "edu."
        );
        // Back is the only command on this form, so commandAction below does not need to check
        // which command arrived.
        form.addCommand(new Command("Back", Command.BACK, 1));
        setDisplay(form);
    }

    public void commandAction(Command command, Displayable display) {
        // Any command leads back to the main menu screen held by BaseScreen.
        navigateTo(mainMenu);
    }
}
