/*
 * Runs the midlet life cycle: the constructor loads shared state through App.init, startApp
 * reopens the bookmarks and shows the current view, and pauseApp and destroyApp close the store.
 * Views change through switchView, which tells the new view which one it replaces before putting
 * it on the display.
 */
package pgp.mobible;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import pgp.mobible.views.BaseScreen;

public class Mobible extends MIDlet 
{
    private Display display = Display.getDisplay(this);
    private BaseScreen currentView = BaseScreen.mainMenu;
    private String loadError;

    public Mobible() 
        { loadError = App.init(this); }

    protected void startApp()
    {
        if (loadError != null)
        {
            // show the initialisation error instead of the main menu
            currentView = null;
            BaseScreen.errorScreen.showAlert(loadError, Alert.FOREVER);
            switchView(BaseScreen.errorScreen);
        }
        // This pairs with pauseStore in pauseApp, since startApp runs again when a paused midlet
        // resumes.
        App.reopenStore();
        refreshDisplay();
    }

    protected void pauseApp() 
    { 
        currentView.onPause();
        App.pauseStore();
    }

    public void destroyApp(boolean unconditional) 
    {
        currentView.clearDisplay();
        currentView = null;
        App.closeStore();
        notifyDestroyed();
    }

    public synchronized void switchView(BaseScreen view)
    {
        view.onShow(currentView);
        currentView = view;
        refreshDisplay();
    }

    /**
     * Unlike switchView, this neither calls onShow nor updates the display.
     */
    public synchronized void setView(BaseScreen view)
        { currentView = view; }

    private void refreshDisplay()
    {
        display.setCurrent(currentView.getDisplay());
        System.gc();
    }

    public Display getDisplay()
        { return display; }
}
