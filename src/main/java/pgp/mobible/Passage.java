/*
 * Names a verse range in one chapter of a book and formats it as a label. A start of 0 means the
 * passage begins at verse 1 and no verse is shown in the label; an end of 0 means the chapter's
 * last verse. The label is built on first request and cached.
 */
package pgp.mobible;

public class Passage
{
    private Chapter chapter;
    private int chapterNumber;
    private int start;
    private int end;
    private String label;
    private boolean hasStart;
    private boolean isSpan;
    
    public Passage(Chapter chapter, int chapterNumber)
        { this(chapter, chapterNumber, 0, 0); }
    
    public Passage(Chapter chapter, int chapterNumber, int start)
        { this(chapter, chapterNumber, start, start); }
    
    public Passage(Chapter chapter, int chapterNumber, int start, int end)
    {
        // Both flags come from the raw arguments, before the defaults below replace them.
        hasStart = start > 0;
        isSpan = end > 0 && end != start;
        if (!hasStart)
            start = 1;
        // Example: in a 20-verse chapter, start 0 and end 0 become verses 1 to 20 with hasStart
        // false.
        if (end == 0)
            end = chapter.getVerseCount(chapterNumber);
        this.chapter = chapter;
        this.chapterNumber = chapterNumber;
        this.start = start;
        this.end = end;
    }
    
    /**
     * Passages are equal when they cover the same verses of the same chapter.
     */
    public boolean equals(Object other)
    {
        if (!(other instanceof Passage))
            return false;
        Passage passage = (Passage) other;
        // Books compare by reference, so both passages must hold the same Chapter object.
        return chapter == passage.chapter && chapterNumber == passage.chapterNumber
            && start == passage.start && end == passage.end;
    }
    
    public Chapter getChapter()
        { return chapter; }
    
    public int getChapterNumber()
        { return chapterNumber; }
    
    public int getStart()
        { return start; }
    
    public int getEnd()
        { return end; }
    
    /**
     * Verses 5 to 7 give 2; a single verse gives 0.
     */
    public int getSpan()
        { return end - start; }
    
    public boolean isWholeChapter()
        { return start == 1 && end == chapter.getVerseCount(chapterNumber); }
    
    public boolean isLastChapter()
        { return chapterNumber == chapter.getChapterCount(); }
    
    public String getResourceName()
        { return "/" + chapter.getId() + "/" + chapterNumber; }
    
    public String getLabel()
    {
        if (label == null)
            label = buildLabel();
        return label;
    }
    
    private String buildLabel()
    {
        StringBuffer label = new StringBuffer();
        int order = chapter.getOrder();
        if (order > 0)
            label.append(order + " ");
        label.append(chapter.getName() + " " + chapterNumber);
        // A range covering the whole chapter is labelled by chapter alone: verses 1 to 36 of a
        // 36-verse chapter 3 give "John 3", while verses 16 to 18 give "John 3:16-18".
        if (hasStart && !isWholeChapter())
        {
            label.append(":" + start);
            if (isSpan)
                label.append("-" + end);
        }
        return label.toString();
    }
}
