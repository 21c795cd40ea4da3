/*
 * Parses a typed reference such as "1 john 3:16-18" into an optional book order, a name prefix, a
 * chapter and a verse range, then looks up matching books in App.index. The constructor does all
 * the work. getError returns a message when the name is missing or nothing matches, and null
 * otherwise. On success getResults holds one Passage per matching book.
 */
package pgp.mobible;

import java.util.Vector;

public class PassageQuery
{
    private String error;
    private Passage[] results;

    public PassageQuery(String query)
    {
        query = query.trim().toLowerCase();
        error = parse(query);
    }

    public String getError()
        { return error; }
    
    public Passage[] getResults()
        { return results; }
    
    private String parse(String query)
    {
        // Each number string starts as "0", so parseInt yields 0 when no digits follow, and a
        // length above 1 shows that digits were collected.
        String book = "0", name = "", chapter = "0", verse = "0", end = "0";
        for (int i = 0, state = 0; i < query.length(); i++)
        {
            char ch = query.charAt(i);
            switch (state)
            {
                // Only one leading digit is taken as the book order; any other first character is
                // re-read as part of the name.
                case 0:
                    if (Character.isDigit(ch))
                        book += ch;
                    else
                        i--;
                    state = 1;
                    break;
                // Non-letters before the name are skipped, and the first one after it is re-read
                // in state 2, so the name stops at its first word.
                case 1:
                    if (Character.isLowerCase(ch))
                        name += ch;
                    else if (name.length() > 0)
                    {
                        i--;
                        state = 2;
                    }
                    break;
                // States 2 to 4 skip non-digits until digits arrive, and then the first separator
                // after them, such as ':' or '-', moves on: "1 john 3:16-18" gives book 1, name
                // "john", chapter 3 and verses 16 to 18.
                case 2:
                    if (Character.isDigit(ch))
                        chapter += ch;
                    else if (chapter.length() > 1)
                        state = 3;
                    break;
                case 3:
                    if (Character.isDigit(ch))
                        verse += ch;
                    else if (verse.length() > 1)
                        state = 4;
                    break;
                case 4:
                    if (Character.isDigit(ch))
                        end += ch;
                    else if (end.length() > 1)
                        i =  query.length();
                    break;
            }
        }
        if (name.length() == 0)
            return "No book name entered";
        int bookNum = Integer.parseInt(book);
        int chapterNum = Integer.parseInt(chapter);
        int verseNum = Integer.parseInt(verse);
        int endVerse = Integer.parseInt(end);
        // A lone verse becomes a one-verse range; with no verse both stay 0 and the passage covers
        // the whole chapter.
        if (endVerse == 0)
            endVerse = verseNum;
        Vector matches = App.index.search(bookNum, name, chapterNum, verseNum, endVerse);
        if (matches.size() == 0)
            return describeNoMatch(name, bookNum, chapterNum, verseNum, Integer.parseInt(end));
        // A book name alone opens the book's first chapter.
        if (chapterNum == 0)
            chapterNum = 1;
        results = new Passage[matches.size()];
        for (int i = 0; i < matches.size(); i++)
            results[i] = new Passage((Chapter) matches.elementAt(i), chapterNum, verseNum, endVerse);
        return null;
    }
    
    private String describeNoMatch(String name, int book, int chapter, int verse, int endVerse)
    {
        StringBuffer text = new StringBuffer("No passages found matching ");
        if (book != 0)
            text.append(book + " ");
        text.append(name);
        if (chapter != 0)
        {
            text.append(" " + chapter);
            if (verse != 0)
            {
                text.append(":" + verse);
                if (endVerse != 0)
                    text.append("-" + endVerse);
            }
        }
        return text.toString();        
    }
}
