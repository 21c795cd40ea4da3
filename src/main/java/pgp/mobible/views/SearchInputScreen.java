/*
 * Turns typed text into sorted words and opens the search screen with them. When no words are
 * found it shows an error instead. Cancel goes to the main menu.
 */
package pgp.mobible.views;

import java.util.Vector;

import pgp.mobible.TextUtils;

public class SearchInputScreen extends TextInputScreen {
    public SearchInputScreen() {
        super("Words to search for", 50);
    }

    public void onInputSubmitted(boolean okPressed, String text) {
        if (okPressed) {
            // SearchScreen walks the index in a single pass and relies on these words being
            // sorted.
            Vector words = TextUtils.sortedWords(text);
            if (words.size() > 0) {
                searchScreen.setWords(words);
                navigateTo(searchScreen);
            }
            else {
                showError("No words entered!");
            }
        }
        else {
            navigateTo(mainMenu);
        }
    }
}
