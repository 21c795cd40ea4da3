/*
 * Lists the saved bookmarks by passage label, and either opens or removes the selected one. When
 * App reports that the bookmark store is not open, a warning alert is shown instead of the list.
 * The List is built on the first show. After that it is rebuilt only when App.bookmarks reports a
 * change, and the bookmarks Vector is re-read at the same moment, so row indices and Vector
 * positions match.
 */
package pgp.mobible.views;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.App;
import pgp.mobible.Bookmark;

public class BookmarksScreen extends BaseScreen {
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Command removeCommand = new Command("Remove", Command.ITEM, 2);
    /**
     * This snapshot is taken from App.bookmarks.getAll() at the last rebuild. Row i of the list is
     * element i, so the snapshot must be replaced whenever the rows change.
     */
    private Vector bookmarks;
    
    public void onShow(BaseScreen returnTo) {
        boolean showing = getDisplay() != null;
        if (!App.bookmarksOpen) {
            if (!showing) {
                Alert alert = new Alert(
                    "Bookmarks",
                    "Bookmarks are not enabled currently - unable to access the" +
                    " bookmark record store.",
                    null,
                    AlertType.WARNING
                );
                // FOREVER keeps the warning on screen until the user dismisses it.
                alert.setTimeout(Alert.FOREVER);
                setDisplay(alert);
            }
        }
        else {
            refreshList();
        }
    }

    private void refreshList() {
        List list = (List)getDisplay();
        boolean showing = list != null;
        // The list is built on the first show and rebuilt whenever the store reports changes.
        // Otherwise the existing rows and snapshot are kept as they are.
        if (!showing || App.bookmarks.isDirty()) {
            if (showing) {
                // reload
                list.deleteAll();
                // The change is marked as seen before the store is read again, so the rows reflect
                // its current contents.
                App.bookmarks.clearDirty();
            }
            else {
                // initial display
                list = new List("Bookmarks", List.IMPLICIT);
                list.addCommand(backCommand);
                list.addCommand(removeCommand);
                setDisplay(list);
            }
            
            // populate
            bookmarks = App.bookmarks.getAll();
            for (int i = 0; i < bookmarks.size(); i++) {
                list.append(bookmarkAt(i).getPassage().getLabel(), null);
            }
        }
    }

    public void commandAction(Command command, Displayable display) {
        List list = (List)display;
        // getSelectedIndex returns -1 on an empty list, which is why both actions below check for
        // item >= 0.
        int item = list.getSelectedIndex();
        if (command == List.SELECT_COMMAND) {
            if (item >= 0) {
                showPassage(bookmarkAt(item).getPassage());
            }
        }
        else if (command == backCommand) {
            navigateTo(mainMenu);
        }
        else if (command == removeCommand) {
            if (item >= 0) {
                App.bookmarks.remove(bookmarkAt(item));
                // Refreshing after a removal keeps rows and snapshot aligned. This relies on
                // remove marking the store as dirty, because refreshList only reloads a list that
                // already exists when the store is dirty.
                refreshList();
            }
        }
    }
    
    private Bookmark bookmarkAt(int i) {
        return (Bookmark)bookmarks.elementAt(i);
    }
}
