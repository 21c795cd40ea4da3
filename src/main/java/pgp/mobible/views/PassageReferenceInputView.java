package pgp.mobible.views;

import pgp.mobible.PassageReferenceList;

/**
 * Queries the user for a passage reference (e.g. Genesis 1:1).
 */
public class PassageReferenceInputView extends TextInputView {

  public PassageReferenceInputView() {
    super("Enter passage", 50);
  }

  public void commandAction(boolean confirmed, String input) {
    if (confirmed) {
      // The raw text is handed to PassageReferenceList. Cancel returns to the main menu.
      gotoPassage(new PassageReferenceList(input));
    }
    else {
      setView(MAIN_MENU_VIEW);
    }
  }

}
