/*
 * Tokenizes and sorts the entered text into words and hands a non-empty list to the searching
 * view; an empty result shows an error, and Cancel returns to the main menu.
 */
package pgp.mobible.views;

import java.util.Vector;

import pgp.mobible.Util;

/**
 * Allows the user to enter words to search for.
 */
public class SearchInputView extends TextInputView {

  public SearchInputView() {
    super("Words to search for", 50);
  }

  public void commandAction(boolean confirmed, String input) {
    if (confirmed) {
      // validate
      Vector words = Util.tokenizeAndSort(input);

      if (words.size() > 0) {
        SEARCHING_VIEW.setWords(words);
        setView(SEARCHING_VIEW);
      }
      else {
        displayError("No words entered!");
      }
    }
    else {
      setView(MAIN_MENU_VIEW);
    }
  }

}
