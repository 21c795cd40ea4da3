/*
 * Describes one book: its id, order prefix, name and the verse count of each chapter, sized by the
 * chapter count given at construction.
 */
package pgp.mobible;

public class Chapter
{
    private int id;
    private int order;
    private String name;
    private int[] verseCounts;
    
    public Chapter(int id, int order, String name, int chapterCount)
    {
        this.id = id;
        this.order = order;
        this.name = name;
        this.verseCounts = new int[chapterCount];
    }

    public int getId()
        { return id; }
    
    public String getName()
        { return name; }
    
    public int getOrder()
        { return order; }
    
    public int getChapterCount()
        { return verseCounts.length; }
    
    /**
     * Takes a one-based chapter number, while setVerseCount takes a zero-based index.
     */
    public int getVerseCount(int chapter)
        { return verseCounts[chapter - 1]; }
    
    public void setVerseCount(int chapter, int verses)
        { verseCounts[chapter] = verses; }
    
    /**
     * An order of 1 and name "John" give "1 John"; an order of 0 gives the name alone.
     */
    public String getFullName()
        { return (order > 0 ? order + " " : "") + name; }
}
