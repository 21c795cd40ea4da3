/*
 * Lists saved bookmarks by their title strings and lets the user open or remove one. The list
 * screen is built on the first show and rebuilt only when the shared bookmark store reports a
 * change. The local vector keeps the same order as the list rows, so a list index picks the
 * matching bookmark. When bookmarks are disabled, a warning alert that stays until dismissed
 * becomes the screen instead.
 */
package pgp.mobible.views;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.Bookmark;
import pgp.mobible.Globals;

/**
 * Displays a list of bookmarks.
 */
public class BookmarksView extends View {

  private Command cmdBack = new Command("Back", Command.BACK, 1);
  private Command cmdRemove = new Command("Remove", Command.ITEM, 2);
  private Vector bookmarks;

  public void preSetView(View previousView) {
    // True once any screen exists, so the disabled-bookmarks alert is created only on the first
    // show.
    boolean partiallyConstructed = getViewScreen() != null;

    if (Globals.BOOKMARKS_ENABLED) {
      updateList();
    }
    else if (!partiallyConstructed) {
      Alert alert = new Alert("Bookmarks",
                              "Bookmarks are not enabled currently - unable to access the " +
                              "bookmark record store.",
                              null,
                              AlertType.WARNING);
      alert.setTimeout(Alert.FOREVER);
      setViewScreen(alert);
    }
  }

  private void updateList() {
    List list = (List) getViewScreen();
    boolean mustCreate = (list == null);

    // Rebuilds only on first creation or after a store change; otherwise the existing rows and
    // snapshot stay as they are.
    if (mustCreate || Globals.BOOKMARKS.hasChanged()) {
      if (!mustCreate) {
        list.deleteAll();
        // The flag is cleared once the rebuild starts, so the next show skips the rebuild unless
        // the store changes again.
        Globals.BOOKMARKS.clearChangedFlag();
      }
      else {
        list = new List("Bookmarks", Choice.IMPLICIT);
        list.addCommand(cmdBack);
        list.addCommand(cmdRemove);
        setViewScreen(list);
      }

      // The snapshot replaces the previous one, and rows are appended in its order, keeping row i
      // and element i together.
      bookmarks = Globals.BOOKMARKS.getAll();

      for (int i = 0; i < bookmarks.size(); i++) {
        list.append(getBookmark(i).getRef().toTitleString(), null);
      }
    }
}

  public void commandAction(Command command, Displayable d) {
    List list = (List) d;
    int itemIndex = list.getSelectedIndex();

    if (command == List.SELECT_COMMAND) {
      // getSelectedIndex gives -1 when the list is empty, so nothing is opened then.
      if (itemIndex >= 0) {
        gotoPassage(getBookmark(itemIndex).getRef());
      }
    }
    else if (command == cmdBack) {
      setView(MAIN_MENU_VIEW);
    }
    else if (command == cmdRemove) {
      if (itemIndex >= 0) {
        Globals.BOOKMARKS.remove(getBookmark(itemIndex));
        // The rows are rebuilt only if the store reports a change after the removal.
        updateList();
      }
    }
  }

  private Bookmark getBookmark(int itemIndex) {
    return (Bookmark) bookmarks.elementAt(itemIndex);
  }

}
