/*
 * Searches a word index resource for the entered words on the shared background thread and shows
 * the matching verses. setWords strips a suffix from each query word. run then reads the index
 * once from start to end, moving through the query words in step with the index entries. Every
 * verse listed under a matching word is passed to a ReviewSchedule. The passages it returns go to
 * the selection list, or straight to loading when there is only one.
 */
package pgp.mobible.views;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import pgp.mobible.App;
import pgp.mobible.Passage;
import pgp.mobible.ReviewSchedule;
import pgp.mobible.TextUtils;

public class SearchScreen extends ProgressScreen {
    /**
     * Query words after suffix stripping, compared one at a time against index words in readIndex.
     */
    private Vector words;

    public SearchScreen() {
        super("Searching", "Searching, please wait...", 1);
    }

    public void setWords(Vector words) {
        this.words = words;
        for (int i = 0; i < words.size(); i++) {
            // Words are replaced in place, so the Vector passed in is changed too.
            words.setElementAt(TextUtils.stripSuffix((String)words.elementAt(i)), i);
        }
    }

    public void onShow(BaseScreen returnTo) {
        super.onShow(returnTo);
        // Progress counts index entries, so the gauge maximum is App.indexWordCount.
        setMaxProgress(App.indexWordCount);
    }

    public void run() {
        markStart();
        replaceWith(searchInputScreen);
        
        InputStream is = getClass().getResourceAsStream("/index");
        if (is == null) {
            showError("Unable to open index");
            return;
        }
        DataInputStream dis = new DataInputStream(is);
        ReviewSchedule result = null;
        try {
            result = readIndex(dis);
        }
        catch (Exception e) {
            // Any exception, including an index that ends early, is shown as an error and leaves
            // result null.
            showError("Unable to read index: " + e);
        }
        try {dis.close();} catch (IOException ex) {}
        // A null result means either a read error or a cancel, and in both cases nothing further
        // is shown.
        if (result == null) {
            return;
        }
        
        Passage[] passages = result.getPassages();
        if (passages.length == 0) {
            showError("No verses found");
            return;
        }
        
        // Keeps the progress screen visible for at least 150 ms from markStart before the results
        // appear.
        pauseBriefly();
        showPassages(passages, "matching verse");
    }

    private ReviewSchedule readIndex(DataInputStream dis) throws IOException {
        ReviewSchedule result = new ReviewSchedule();
        int nextWordIndex = 0;
        String nextWord = (String)words.elementAt(nextWordIndex);

        // Each entry is a length byte, that many word bytes, a short verse count, and then three
        // bytes per verse. At most App.indexWordCount entries are read.
        for (int wordIndex = 0; wordIndex < App.indexWordCount; wordIndex++) {
            // Cancel is checked and the gauge updated only every 250 entries, at 0, 250, 500 and
            // so on.
            if (wordIndex % 250 == 0) {
                if (isCancelled()) return null;
                setProgress(wordIndex);
            }
            byte[] wordBuffer = new byte[dis.readByte()];
            dis.readFully(wordBuffer);
            String word = new String(wordBuffer);
            short numVerses = dis.readShort();
            int comparison = word.compareTo(nextWord);
            // When the index word compares below the current query word, query words are passed
            // over until one compares at or below the index word. For example, with query words
            // zebra then apple and index word yak, zebra is passed and apple becomes current.
            // Running out of query words ends the walk.
            if (comparison < 0) {
                while (nextWordIndex < words.size()) {
                    nextWord = (String)words.elementAt(nextWordIndex);
                    if (word.compareTo(nextWord) >= 0) {
                        break;
                    }
                    nextWordIndex++;
                }
                if (nextWordIndex == words.size()) {
                    break; // finished!
                }
                comparison = word.compareTo(nextWord);
            }
            // nextWordIndex does not move after a match. A match on the last query word ends the
            // walk, because no later entry can match.
            if (comparison == 0) {
                for (int verse = 0; verse < numVerses; verse++) {
                    result.advance(new Passage(
                        App.index.findChapter(dis.readByte() + 128),
                        dis.readByte() + 128,
                        dis.readByte() + 128
                    ));
                }
                if (nextWordIndex == words.size() - 1) {
                    break; // finished!
                }
            }
            else {
                // A non-matching entry skips three bytes per verse. For example, 4 verses skip 12
                // bytes.
                dis.skipBytes(numVerses * 3);
            }
        }
        
        return result;
    }
}
