/*
 * Shows a fixed information screen, built once in the constructor as a titled form of text with a
 * single Back command; selecting it returns to the main menu.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Information about this MIDlet.
 */
public class AboutView extends View {

  private Alert aboutAlert;

  public AboutView() {
    Form form = new Form("About My MoBible v1");

    form.append("My MoBible - Biblija mobiliame telefone!\n\n"
                  + "Skaitykite, atsiverskite norimą vietą, žymos "
                  + "bookmarks and full Biblical word search, all from the "
                  + "comfort of your mobile phone.\n\n"
                  + "For more information, see http://www.author-site.example/downloads/mymobible.php.\n\n"
                  + "Written by Sam Carter (2004). Please feel free to re-distribute "
                  + "this application.\n\n"
                  + "The text is the World English Bible (WEB) version, the most "
                  + "recent public domain Bible I could find, obtained from "
                  + "http://unbound.biola.edu.");

    form.addCommand(new Command("Back", Command.BACK, 1));
    setViewScreen(form);
  }

  /**
   * Every command that reaches this view leads to the main menu, so the command argument is never
   * inspected; Back is the only command added.
   */
  public void commandAction(Command command, Displayable d) {
    setView(MAIN_MENU_VIEW);
  }

}
