/*
 * Holds shared application state. init stores the Mobible instance, loads the book list and opens
 * the bookmarks, returning an error string only when book data fails to load. onStart reopens the
 * bookmark store and onPause and onDestroy close it, with BOOKMARKS_ENABLED recording whether
 * opening worked.
 */
package pgp.mobible;

import java.io.IOException;

/**
 * Maintains all the global static objects
 */
public class Globals {
	public static Mobible mobible;
	public static final BookmarkList BOOKMARKS = new BookmarkList();
	public static BookList BOOKS;
	public static boolean BOOKMARKS_ENABLED;

	public static int INDEX_WORD_COUNT;

	/** Returns null if successful, otherwise the error string. */
	public static String init(Mobible mobible) {
		Globals.mobible = mobible;
		try {
			BOOKS = new BookList();
		} catch (IOException e) {
			return "Unable to load the book data";
		}
		BOOKMARKS_ENABLED = BOOKMARKS.load();
		return null;
	}

	public static void onStart() {
		BOOKMARKS_ENABLED = BOOKMARKS.load();
	}
	public static void onPause() {
		BOOKMARKS.close();
	}
	public static void onDestroy() {
		BOOKMARKS.close();
	}
}
