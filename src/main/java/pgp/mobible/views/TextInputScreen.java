/*
 * Base for single text-entry screens: a TextBox with OK and Cancel commands. Either command passes
 * the current text to the subclass's onInputSubmitted, together with whether OK was chosen.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public abstract class TextInputScreen extends BaseScreen {
    private TextBox textBox;
    private Command okCommand = new Command("OK", Command.OK, 1);
    private Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);

    /**
     * size is the maximum number of characters, and constraints ANY allows any text.
     */
    public TextInputScreen(String title, int size) {
        textBox = new TextBox(
            title,               // title
            null,                // initial text
            size,                // max length
            TextField.ANY        // constraints
        );
        // OK and Cancel share priority 1, and their command types let the device decide where to
        // place them.
        textBox.addCommand(okCommand);
        textBox.addCommand(cancelCommand);
        setDisplay(textBox);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The text is passed on Cancel as well, and the subclasses ignore it in that case. The
        // same TextBox is reused, so its text stays between visits.
        onInputSubmitted(command == okCommand, textBox.getString());
    }

    /**
     * ok is true only for the OK command, and any other command counts as a cancel.
     */
    protected abstract void onInputSubmitted(boolean ok, String text);
}
