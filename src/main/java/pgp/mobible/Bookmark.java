/*
 * Pairs a passage with its record id and converts it to and from a four-byte record of book id,
 * chapter number, start verse and end verse.
 */
package pgp.mobible;

public class Bookmark
{
    private int recordId;
    private Passage passage;
    
    /**
     * The record id stays 0 until BookmarkStore.add assigns one.
     */
    public Bookmark(Passage passage)
        { this.passage = passage; }
    
    public Bookmark(int id, byte[] data)
    {
        recordId = id;
        // Each byte holds its value minus 128, so 0 to 255 round-trip; App.index must already be
        // loaded to resolve the book id.
        passage = new Passage(
            App.index.findChapter(data[0] + 128), 
            data[1] + 128, data[2] + 128, data[3] + 128
        ); 
    }
    
    public byte[] toRecord()
    {
        byte[] data = new byte[4];
        data[0] = (byte) (passage.getChapter().getId() - 128);
        data[1] = (byte) (passage.getChapterNumber() - 128);
        data[2] = (byte) (passage.getStart() - 128);
        data[3] = (byte) (passage.getEnd() - 128);
        return data;
    }
    
    public void setRecordId(int id)
        { recordId = id; }
    
    public int getRecordId()
        { return recordId; }

    public Passage getPassage()
        { return passage; }
}
