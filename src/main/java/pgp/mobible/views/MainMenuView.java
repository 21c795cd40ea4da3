/*
 * Builds a fixed implicit list of six entries once and maps the selected row index to a navigation
 * action. The index constants mirror the positions in MENU_ITEMS, so reordering or inserting an
 * entry needs both changed together.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import pgp.mobible.Globals;

/**
 * Displays the main menu for finding passages.
 */
public class MainMenuView extends View {

  /**
   * Row order here defines the indexes the constants below must match, e.g. "Search" is row 2.
   */
  private final String[] MENU_ITEMS = {"Read book",
                                       "Go to passage",
                                       "Search",
                                       "Bookmarks",
                                       "About",
                                       "Exit"};

  // menu items
  private static final int READ_BOOK     = 0;
  private static final int GO_TO_PASSAGE = 1;
  private static final int SEARCH        = 2;
  private static final int BOOKMARKS     = 3;
  private static final int ABOUT         = 4;
  private static final int EXIT          = 5;

  public MainMenuView() {
    List menu = new List("My MoBible", Choice.IMPLICIT);

    for (int i = 0; i < MENU_ITEMS.length; i++) {
      menu.append(MENU_ITEMS[i], null);
    }

    setViewScreen(menu);
  }

  public void commandAction(Command command, Displayable d) {
    // Only the list's implicit select command acts; any other command is ignored.
    if (command != List.SELECT_COMMAND) return;

    List menu = (List) getViewScreen();
    int menuPos = menu.getSelectedIndex();

    // There is no default case, so an index of -1 or one outside the constants does nothing.
    switch (menuPos) {
    case READ_BOOK:
      // The shared selection view is refilled with one reference per book, showing only book
      // names, before it is shown.
      SELECT_PASSAGE_VIEW.setPassages("book", Globals.BOOKS.toPassageReferences(), true);
      setView(SELECT_PASSAGE_VIEW);
      break;

    case GO_TO_PASSAGE:
      setView(ENTER_PASSAGE_VIEW);
      break;

    case SEARCH:
      setView(ENTER_SEARCH_VIEW);
      break;

    case BOOKMARKS:
      setView(BOOKMARKS_VIEW);
      break;

    case ABOUT:
      setView(ABOUT_VIEW);
      break;

    case EXIT:
      exit();
    }
  }

}
