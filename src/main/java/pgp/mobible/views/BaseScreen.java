/*
 * Base class for every screen: each subclass wraps one lcdui Screen and receives that screen's
 * commands through commandAction. Navigation, exit and the current item are all handled through
 * App.app. The static fields create one instance of each screen when BaseScreen is first loaded,
 * and that instance is reused on every visit. As a result, screens keep their lists, passages and
 * return targets between visits. The show helpers send a passage query or passage result either to
 * the error alert, to the selection list or to the loading screen.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Screen;

import pgp.mobible.App;
import pgp.mobible.Passage;
import pgp.mobible.PassageQuery;

public abstract class BaseScreen implements CommandListener {
    /**
     * These singletons are shared by all screens, so any screen can pass data to another through
     * setter methods before navigating to it.
     */
    public static final ErrorAlertScreen errorScreen = new ErrorAlertScreen();
    public static final BaseScreen mainMenu = new MainMenu();
    protected static final BaseScreen passageInputScreen = new PassageInputScreen();
    protected static final SelectListScreen selectListScreen = new SelectListScreen();
    protected static final LoadingScreen loadingScreen = new LoadingScreen();
    protected static final PassageScreen passageScreen = new PassageScreen();
    protected static final BaseScreen bookmarksScreen = new BookmarksScreen();
    protected static final BaseScreen searchInputScreen = new SearchInputScreen();
    protected static final SearchScreen searchScreen = new SearchScreen();
    protected static final BaseScreen aboutScreen = new AboutScreen();

    private Screen display;

    /**
     * Registering this object as the listener is what routes the screen's commands to
     * commandAction. Subclasses call this in their constructors, or whenever they build a new
     * Screen.
     */
    protected void setDisplay(Screen display) {
        this.display = display;
        display.setCommandListener(this);
    }

    public void onPause() {
    }
    
    /**
     * The default does nothing. Subclasses that support going back store returnTo as their back
     * target.
     */
    public void onShow(BaseScreen returnTo) {
    }

    public Screen getDisplay() {
        return display;
    }
    
    public void clearDisplay() {
        // After this, getDisplay returns null. BookmarksScreen treats a null display as meaning
        // its list has not been built yet.
        display = null;
    }

    public void commandAction(Command command, Displayable display) {
    }

    protected void navigateTo(BaseScreen screen) {
        App.app.switchView(screen);
    }

    protected void replaceWith(BaseScreen screen) {
        App.app.setView(screen);
    }

    protected void showItem(Item item) {
        App.app.getDisplay().setCurrentItem(item);
    }

    protected void exitApp() {
        App.app.destroyApp(true);
    }
    
    protected void showResult(PassageQuery query) {
        // A query that carries an error shows only that error. Otherwise its results go on to
        // showPassages.
        String error = query.getError();
        if (error != null) {
            showError(error);
        }
        else {
            showPassages(query.getResults(), "passage");
        }
    }
    
    protected void showPassages(Passage[] results, String label) {
        // More than one result goes to the selection list, and exactly one is loaded directly.
        // Callers pass a non-empty array, and SearchScreen checks for that before calling.
        if (results.length > 1) {
            selectListScreen.setItems(label, results, false);
            navigateTo(selectListScreen);
        }
        else {
            showPassage(results[0]);
        }
    }

    protected void showPassage(Passage passage) {
        // The passage is loaded on the loading screen, which then moves on to the passage screen
        // itself.
        loadingScreen.setPassage(passage);
        navigateTo(loadingScreen);
    }
    
    protected void showError(String error) {
        // The alert closes itself after 1500 ms.
        errorScreen.showAlert(error, 1500);
        navigateTo(errorScreen);
    }
}
