/*
 * Holds the verses of one passage, read from a stream of UTF strings with one string per verse,
 * starting at verse 1.
 */
package pgp.mobible;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class PassageText 
{
    private Passage passage;
    private Vector verses = new Vector();
    
    public void load(Passage passage, DataInputStream data) throws IOException
    {
        this.passage = passage;
        int start = passage.getStart();
        int end = passage.getEnd();
        // The vector is reused, so each load discards the previous passage's verses.
        verses.setSize(0);
        verses.ensureCapacity(end - start);
        // For verses 5 to 7, the first four strings are read and dropped and then three are kept;
        // the stream is left open for the caller.
        int verseNum;
        // jump over unused verses
        for (verseNum = 1; verseNum < start; verseNum++)
            data.readUTF();
        // read all the verses in the passage
        for (; verseNum <= end; verseNum++)
            verses.addElement(data.readUTF());
    }
    
    public Passage getPassage()
        { return passage; }
    
    public Vector getVerses() 
        { return verses; }
}
