/*
 * Holds shared state in static fields: the midlet, the bookmark store, the book index and whether
 * the store opened. init must run before other code reads index or app.
 */
package pgp.mobible;

import java.io.IOException;

public class App 
{
    public static Mobible app;
    public static final BookmarkStore bookmarks = new BookmarkStore();
    public static BookIndex index;
    public static boolean bookmarksOpen;
    public static int indexWordCount;
    
    public static String init(Mobible midlet)
    {
        app = midlet;
        // On a load failure init returns the message and leaves the bookmark store unopened; null
        // means success.
        try { index = new BookIndex(); }
        catch (IOException ex) { return "Unable to load the book data"; }
        bookmarksOpen = bookmarks.open();
        return null;
    }
    
    public static void reopenStore()
        { bookmarksOpen = bookmarks.open(); }
     
    public static void pauseStore()
        { bookmarks.close(); }
        
    public static void closeStore()
        { bookmarks.close(); }
}
