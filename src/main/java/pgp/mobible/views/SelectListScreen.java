/*
 * Presents an array of passages as a pick list and loads the chosen one. setItems stores a new
 * array and marks the list as unbuilt. The next onShow then builds a fresh List, labelling entries
 * either by book name or by passage label. Once built, the list is reused on later shows, so
 * coming back from a loaded passage shows the same list.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.Passage;

public class SelectListScreen extends BaseScreen {
    private String label;
    private Passage[] items;
    private boolean byBookName;
    private boolean populated;
    private BaseScreen returnTo;
    private Command backCommand = new Command("Back", Command.BACK, 1);

    public void setItems(String label, Passage[] items, boolean byBookName) {
        this.label = label;
        this.items = items;
        this.byBookName = byBookName;
        // Clearing populated makes the next onShow rebuild the list and take a new return target.
        populated = false;
    }

    public void onShow(BaseScreen returnTo) {
        if (!populated) {
            // returnTo is captured only when the list is rebuilt. Coming back here from the
            // passage screen therefore keeps Back pointing at the screen that first opened the
            // list.
            this.returnTo = returnTo;
            
            // label completes the title. For example, "book" gives "Select a book".
            List list = new List("Select a " + label, List.IMPLICIT);
            // In byBookName mode entries are labelled by the book's full name, otherwise by passage label.
            if (byBookName) {
                for (int i = 0; i < items.length; i++) {
                    list.append(items[i].getChapter().getFullName(), null);
                }
            }
            else {
                for (int i = 0; i < items.length; i++) {
                    list.append(items[i].getLabel(), null);
                }
            }
            list.addCommand(backCommand);
            setDisplay(list);
            populated = true;
        }
    }

    public void commandAction(Command command, Displayable display) {
        int item;
        if (command == List.SELECT_COMMAND) {
            // The selected index maps straight into items, because rows were appended in array
            // order.
            item = ((List)display).getSelectedIndex();
            showPassage(items[item]);
        }
        else if (command == backCommand) {
            navigateTo(returnTo);
        }
    }
}
