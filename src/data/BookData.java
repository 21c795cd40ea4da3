/*
 * Reads a UTF-8 text file of book headers and numbered verse lines, checks that the verses arrive
 * in order, and builds each book's chapters together with a map from each indexed word to the
 * verses that hold it. It then writes one summary file of counts and names, one file per chapter
 * and one word index. Counts and reference numbers are stored shifted by -128 so that values up to
 * 255 fit in a byte.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pgp.mobible.TextUtils;

/**
 * Build step: turns the plain-text sample into the resources the MIDlet reads, /bookinfo, /index
 * and /<id>/<chapter>, in the layouts of BookIndex, PassageText and SearchScreen.
 * Usage: java -cp target/classes BookData.java sample.txt target/classes
 */
public class BookData
{
    /**
     * args[0] is the input text and args[1] the output directory. The first line that is not blank
     * or a comment must be a book line, because chapters stays null until one is read.
     */
    public static void main(String[] args) throws IOException
    {
        File out = new File(args[1]);
        List<Object[]> books = new ArrayList<>(); // id, order, name, chapters (List of verse Lists)
        // index word -> verses (id, chapter, verse), descending as TextUtils.sortedWords orders
        Map<String, LinkedHashSet<List<Integer>>> index = new TreeMap<>(Collections.reverseOrder());
        List<List<String>> chapters = null;
        int id = 0;
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8))
        {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            // A limit of four keeps the spaces inside a book name, so "book 62 62 1 John" gives
            // the name "1 John". Verse lines use only parts[0].
            String[] parts = line.split(" ", 4);
            if (parts[0].equals("book"))
            {
                id = Integer.parseInt(parts[1]);
                chapters = new ArrayList<>();
                books.add(new Object[] { id, Integer.parseInt(parts[2]), parts[3], chapters });
                continue;
            }
            String[] ref = parts[0].split(":");
            int chapter = Integer.parseInt(ref[0]), verse = Integer.parseInt(ref[1]);
            if (chapter == chapters.size() + 1)
                chapters.add(new ArrayList<>());
            List<String> verses = chapters.get(chapters.size() - 1);
            // Each book must start at 1:1, and verses must run with no gaps or repeats: after
            // 3:16, only 3:17 or 4:1 is accepted.
            if (chapter != chapters.size() || verse != verses.size() + 1)
                throw new IOException("verse out of order: " + line);
            String text = line.substring(parts[0].length() + 1);
            verses.add(text);
            for (String word : text.toLowerCase().split(" "))
            {
                // Characters outside a-z and 0-9 are dropped before TextUtils.stripSuffix runs, so
                // "Light," is keyed under the stripped form of "light". Tokens left empty are
                // skipped.
                word = TextUtils.stripSuffix(word.replaceAll("[^a-z0-9]", ""));
                if (!word.isEmpty())
                    index.computeIfAbsent(word, w -> new LinkedHashSet<>()).add(List.of(id, chapter, verse));
            }
        }

        try (DataOutputStream info = open(new File(out, "bookinfo")))
        {
            info.writeInt(index.size());
            // A count of 4 books is written as -124. Chapter and verse counts use the same shift,
            // but the id and order bytes are not shifted.
            info.writeByte(books.size() - 128);
            for (Object[] book : books)
            {
                @SuppressWarnings("unchecked")
                List<List<String>> bookChapters = (List<List<String>>) book[3];
                info.writeByte(bookChapters.size() - 128);
                info.writeByte((Integer) book[0]);
                info.writeByte((Integer) book[1]);
                info.writeUTF((String) book[2]);
                for (int c = 0; c < bookChapters.size(); c++)
                {
                    info.writeByte(bookChapters.get(c).size() - 128);
                    try (DataOutputStream text = open(new File(out, book[0] + "/" + (c + 1))))
                    {
                        // The chapter file holds only writeUTF strings back to back. Its verse
                        // count is the byte just written to bookinfo.
                        for (String verse : bookChapters.get(c))
                            text.writeUTF(verse);
                    }
                }
            }
        }

        try (DataOutputStream data = open(new File(out, "index")))
        {
            for (Map.Entry<String, LinkedHashSet<List<Integer>>> entry : index.entrySet())
            {
                byte[] word = entry.getKey().getBytes("US-ASCII");
                data.writeByte(word.length);
                data.write(word);
                data.writeShort(entry.getValue().size());
                // Each verse takes three shifted bytes, so id 43, chapter 3, verse 16 is written
                // as -85, -125, -112.
                for (List<Integer> verse : entry.getValue())
                    for (int number : verse)
                        data.writeByte(number - 128);
            }
        }
    }

    private static DataOutputStream open(File file) throws IOException
    {
        file.getParentFile().mkdirs();
        return new DataOutputStream(new FileOutputStream(file));
    }
}
