/*
 * Splits text into lower-case words on spaces, orders them with an insertion sort and trims common
 * English suffixes; sortedWords combines the first two steps.
 */
package pgp.mobible;

import java.util.Vector;

public class TextUtils 
{
    private static final String[] SUFFIXES = {
        "ies", "es", "ings", "s", "ed", "ing", "ly"
    };

    public static Vector sortedWords(String text)
    {
        Vector words = splitWords(text);
        sortWords(words);
        return words;
    }
    
    public static Vector splitWords(String text)
    {
        Vector words = new Vector();
        StringBuffer buffer = new StringBuffer();
        // divide the text into single, lower-case words
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            // Only the space character separates words, so punctuation and other whitespace stay
            // inside a word, and repeated spaces give no empty words.
            if (ch == ' ')
            {
                if (buffer.length() > 0)
                {
                    words.addElement(buffer.toString().toLowerCase());
                    buffer.setLength(0);
                }
            }
            else
                buffer.append(ch);
        }
        if (buffer.length() > 0)
            words.addElement(buffer.toString().toLowerCase());
        return words;
    }
    
    public static void sortWords(Vector words)
    {
        // sort the words (w) with an insertion sort
        for (int i = 1; i < words.size(); i++)
        {
            int j = i;
            String w = (String) words.elementAt(i);
            String prev = (String) words.elementAt(j - 1);
            // Every earlier word less than or equal to w shifts one place right, so the list ends
            // in descending order: [a, b] becomes [b, a].
            while ((j > 0) && (w.compareTo(prev) >= 0))
            {
                words.setElementAt(prev, j);
                j--;
                if (j > 0)
                    prev = (String) words.elementAt(j - 1);
            }
            words.setElementAt(w, j);
        }
    }

    public static String stripSuffix(String word)
    {
        // Suffixes are tried in array order, and one is removed only if more than two characters
        // remain: "walked" becomes "walk", "meetings" becomes "meet", and "goes" skips "es" and
        // loses only "s" to give "goe".
        for (int i = 0; i < SUFFIXES.length; i++)
        {
            if (word.endsWith(SUFFIXES[i]))
            {
                int len = word.length() - SUFFIXES[i].length();
                if (len > 2)
                    return word.substring(0, len);
            }
        }
        return word;
    }

}
