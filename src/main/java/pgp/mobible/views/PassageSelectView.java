package pgp.mobible.views;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.PassageReference;

/**
 * Allows a user to select a passage from a list.
 */
public class PassageSelectView extends View {

  private String listName;
  private PassageReference[] refs;
  private Command cmdBack = new Command("Back", Command.BACK, 1);
  private boolean justBookName;
  private View previousView;
  /**
   * Set once the list is built. setPassages clears it, so the list is rebuilt only when new
   * passages are given.
   */
  private boolean isGenerated;

  /**
   * Sets the list of passages to use.
   * @param listName the name of the list to display
   * @param refs the list of passages
   * @param justBookName true if the caption should just be the name of the book
   */
  public void setPassages(String listName, PassageReference[] refs, boolean justBookName) {
    this.listName = listName;
    this.refs = refs;
    this.justBookName = justBookName;
    this.isGenerated = false;
  }

  public void preSetView(View previousView) {
    if (!isGenerated) {
      // The back target is captured only when the list is built. Coming back from a passage
      // therefore does not replace it.
      this.previousView = previousView;
      List list = new List("Select a " + listName, Choice.IMPLICIT);

      // With justBookName, each row shows only the book's name; otherwise it shows the full
      // reference title.
      if (justBookName) {
        for (int i = 0; i < refs.length; i++) {
          list.append(refs[i].getBook().toName(), null);
        }
      }
      else {
        for (int i = 0; i < refs.length; i++) {
          list.append(refs[i].toTitleString(), null);
        }
      }

      list.addCommand(cmdBack);
      setViewScreen(list);
      isGenerated = true;
    }
  }

  public void commandAction(Command command, Displayable d) {
    if (command == List.SELECT_COMMAND) {
      // In an implicit list, select fires on an item, and the row index matches the index into
      // refs.
      int pos = ((List) d).getSelectedIndex();
      gotoPassage(refs[pos]);
    }
    else if (command == cmdBack) {
      setView(previousView);
    }
  }

}
