/*
 * Takes a typed passage reference and parses it through PassageQuery, then shows either the error
 * or the matching passages. Cancel returns to the main menu.
 */
package pgp.mobible.views;

import pgp.mobible.PassageQuery;

public class PassageInputScreen extends TextInputScreen {
    public PassageInputScreen() {
        super("Enter passage", 50);
    }

    public void onInputSubmitted(boolean okPressed, String text) {
        if (okPressed) {
            showResult(new PassageQuery(text));
        }
        else {
            navigateTo(mainMenu);
        }
    }
}
