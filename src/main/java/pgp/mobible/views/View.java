/*
 * Base class for the app's screens. A subclass attaches one lcdui Screen and becomes its command
 * listener. Navigation goes through the shared static view instances and Globals.mobible. Passage
 * navigation works on a parsed reference list: an error opens the error view, several matches open
 * the selection view, and one match opens the loading view.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Screen;

import pgp.mobible.Globals;
import pgp.mobible.PassageReference;
import pgp.mobible.PassageReferenceList;

public abstract class View implements CommandListener
{
	/**
	 * These singletons are created while View itself initializes, so a subclass constructor that
	 * read a later field here would see null.
	 */
	public static final ErrorView ERROR_VIEW = new ErrorView();
	public static final View MAIN_MENU_VIEW = new MainMenuView();
	protected static final View ENTER_PASSAGE_VIEW = new PassageReferenceInputView();
	protected static final PassageSelectView SELECT_PASSAGE_VIEW = new PassageSelectView();
	protected static final LoadingPassageView LOADING_PASSAGE_VIEW = new LoadingPassageView();
	protected static final PassageView DISPLAY_PASSAGE_VIEW = new PassageView();
	protected static final View BOOKMARKS_VIEW = new BookmarksView();
	protected static final View ENTER_SEARCH_VIEW = new SearchInputView();
	protected static final SearchingView SEARCHING_VIEW = new SearchingView();
	protected static final View ABOUT_VIEW = new AboutView();
	
	private Screen viewScreen;
	
	/**
	 * Until this is called, getViewScreen returns null and the view receives no commands.
	 */
	protected void setViewScreen (Screen screen)
	{
		viewScreen = screen;
		viewScreen.setCommandListener(this);
	}
	
	public Screen getViewScreen ()
	{
		return viewScreen;
	}
	
	/**
	 * Empty hook that subclasses override; it is called with the view about to be shown.
	 */
	public void preSetView (View nextView)
	{
		return;
	}
	
	public void pause ()
	{
		return;
	}
	
	/**
	 * After this, getViewScreen returns null until setViewScreen is called again.
	 */
	public void destroy ()
	{
		viewScreen = null;
	}
	
	public void commandAction (Command command, Displayable d)
	{
		return;
	}
	
	protected void setView (View newView)
	{
		Globals.mobible.setView(newView);
	}
	
	protected void setPreviousView (View previousView)
	{
		Globals.mobible.setCurrentView(previousView);
	}
	
	protected void setCurrentItem (Item item)
	{
		Globals.mobible.getDisplay().setCurrentItem(item);
	}
	
	protected void exit ()
	{
		Globals.mobible.destroyApp(true);
	}
	
	protected void gotoPassage (PassageReferenceList passages)
	{
		// A non-null error takes priority, so getPassages is only consulted for a successful
		// parse.
		String error = passages.getError();
		if (error != null)
		{
			displayError(error);
		}
		else
		{
			gotoPassage(passages.getPassages(), "passage");
		}
	}
	
	protected void gotoPassage (PassageReference[] list, String title)
	{
		// With two or more matches the selection view is filled and shown; with exactly one, it
		// skips straight to loading that passage.
		if (list.length > 1)
		{
			SELECT_PASSAGE_VIEW.setPassages(title, list, false);
			setView(SELECT_PASSAGE_VIEW);
		}
		else
		{
			gotoPassage(list[0]);
		}
	}
	
	protected void gotoPassage (PassageReference passage)
	{
		LOADING_PASSAGE_VIEW.setPassage(passage);
		setView(LOADING_PASSAGE_VIEW);
	}
	
	protected void displayError (String message)
	{
		ERROR_VIEW.setError(message, 1500);
		setView(ERROR_VIEW);
	}
}
