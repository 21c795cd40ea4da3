package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.App;

public class MainMenu extends BaseScreen {
    private final String[] menuItems = new String[] { 
        "Read book",
        "Go to passage",
        "Search",
        "Bookmarks",
        "About",
        "Exit"
    };

    public MainMenu() {
        List list = new List("My MoBible", List.IMPLICIT);
        for (int i = 0; i < menuItems.length; i++) {
            list.append(menuItems[i], null);
        }
        setDisplay(list);
    }

    public void commandAction(Command command, Displayable display) {
        // Only list selection is handled, because this list has no other commands added.
        if (command != List.SELECT_COMMAND) {
            return;
        }
        // The case numbers below are positions in menuItems, so reordering that array means
        // renumbering these cases.
        int item = ((List)getDisplay()).getSelectedIndex();
        switch (item) {
        case 0: // read book
            // The true flag makes the selection list label each entry by its book's full name
            // ("1 John") rather than by its passage label.
            selectListScreen.setItems("book", App.index.getChapterPassages(), true);
            navigateTo(selectListScreen);
            break;
        case 1: // go to passage
            navigateTo(passageInputScreen);
            break;
        case 2: // search
            navigateTo(searchInputScreen);
            break;
        case 3: // bookmarks
            navigateTo(bookmarksScreen);
            break;
        case 4: // about
            navigateTo(aboutScreen);
            break;
        case 5: // exit
            exitApp();
        }
    }
}
