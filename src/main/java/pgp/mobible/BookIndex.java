package pgp.mobible;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class BookIndex
{
    private Vector chapters = new Vector();
    private Passage[] chapterPassages;
    
    /**
     * Resource layout: an int for App.indexWordCount, a book count byte, then per book a chapter
     * count byte, id byte, order byte, UTF name, and one verse count byte per chapter. Count bytes
     * are stored minus 128, so they cover 0 to 255: byte -128 reads as 0 and 127 as 255. The id
     * and order bytes are read without the offset.
     */
    public BookIndex() throws IOException
    {
        // load the book index
        String resourceName = "/bookinfo";
        InputStream inputStream = getClass().getResourceAsStream(resourceName);
        if(inputStream == null)
            throw new IOException("data not found");
        DataInputStream istream = new DataInputStream(inputStream);
        
        App.indexWordCount = istream.readInt();

        Chapter book;
        int count = istream.readByte() + 128;
        for (int n = 0; n < count; n++)
        {
            // the chapter count precedes the id, order and name
            int chapterCount = istream.readByte() + 128;
            book = new Chapter(
                istream.readByte(),
                istream.readByte(), 
                istream.readUTF(),
                chapterCount
            );
            for (int i = 0; i < book.getChapterCount(); i++)
                book.setVerseCount(i, istream.readByte() + 128);
            chapters.addElement(book);
        }
        istream.close();
        // One Passage per book for chapter 1, covering the whole chapter since start and end are
        // 0.
        chapterPassages = new Passage[count];
        for (int i = 0; i < chapters.size(); i++)
            chapterPassages[i] = new Passage((Chapter) chapters.elementAt(i), 1);
    }
    
    public Passage[] getChapterPassages()
        { return chapterPassages; }

    /**
     * Linear scan; returns null when no book has the id.
     */
    public Chapter findChapter(int id)
    {
        for (int i = 0; i < chapters.size(); i++)
        {
            Chapter book = (Chapter) chapters.elementAt(i);
            if (book.getId() == id)
                return book;
        }
        return null;
    }

    /**
     * An order, chapter, start or end of 0 means no constraint. name matches as a case-insensitive
     * prefix of the name, so "gen" matches "Genesis". end must lie between start (or 1) and the
     * chapter's verse count.
     */
    public Vector search(int order, String name, int chapter, int start, int end)
    {
        Vector results = new Vector();
        for (int i = 0; i < chapters.size(); i++)
        {
            Chapter b = (Chapter) chapters.elementAt(i);
            if (order > 0 && b.getOrder() != order)
                continue;
            if (chapter != 0 && (chapter < 1 || chapter > b.getChapterCount()))
                continue;
            if (chapter != 0)
            {
                int c = b.getVerseCount(chapter);
                if (start != 0 && (start < 1 || start > c))
                    continue;
                if (end != 0 && (end > c || end < (start != 0 ? start : 1)))
                    continue;
            }
            if (b.getName().regionMatches(true, 0, name, 0, name.length()))
                results.addElement(b);
        }
        return results;
    }
}
