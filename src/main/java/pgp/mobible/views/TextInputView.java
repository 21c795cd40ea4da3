package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * This view queries the user for some text.
 */
public abstract class TextInputView extends View {

  private TextBox textBox;
  private Command cmdOk = new Command("OK", Command.OK, 1);
  private Command cmdCancel = new Command("Cancel", Command.CANCEL, 1);

  /**
   * Constructor.
   * @param caption the caption of the view
   * @param maxSize the maximum number of characters to take
   */
  public TextInputView(String caption, int maxSize) {
    // maxSize caps the number of characters, and ANY allows any text.
    textBox = new TextBox(caption, null, maxSize, TextField.ANY);
    textBox.addCommand(cmdOk);
    textBox.addCommand(cmdCancel);
    setViewScreen(textBox);
  }

  public void commandAction(Command command, Displayable d) {
    // Any command other than OK counts as cancel. The current text is passed either way.
    commandAction(command == cmdOk, textBox.getString());
  }

  /**
   * Handles the command action.
   * @param ok true if OK was pressed
   * @param input the user input
   */
  protected abstract void commandAction(boolean ok, String input);

}
