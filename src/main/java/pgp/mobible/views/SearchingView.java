/*
 * Scans the bundled word index once, collecting the verse references listed under each index word
 * that equals a search word. setWords must run before the view is shown. It strips word endings in
 * place, and the scan compares index words against the search list in order, advancing through
 * both in one pass. Matches go to passage selection via gotoPassage; a read failure or an empty
 * result shows an error.
 */
package pgp.mobible.views;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import pgp.mobible.Globals;
import pgp.mobible.PassageReference;
import pgp.mobible.SearchMatches;
import pgp.mobible.Util;

/**
 * The user is waiting for the search to complete.
 */
public class SearchingView extends ProcessingView {

  private Vector words;
  /**
   * readByte is signed, giving -128 to 127, so adding 128 maps each stored byte to 0 to 255, e.g.
   * a stored -127 becomes 1.
   */
  private static final int OFFSET = 128;

  public SearchingView() {
    super("Searching", "Searching, please wait...", 1);
  }

  /**
   * Sets the words to search for.
   * @param words the words
   */
  public void setWords(Vector words) {
    this.words = words;

    // chop off endings from words
    for (int i = 0; i < words.size(); i++) {
      // Overwrites the caller's vector elements, so the caller's list is stemmed too.
      words.setElementAt(Util.stripEnding((String) words.elementAt(i)), i);
    }
  }

  public void preSetView(View previousView) {
    super.preSetView(previousView);
    // Runs after the superclass resets the gauge; the maximum is the index word count, so the
    // gauge tracks the loop counter i.
    setIndicatorMaxValue(Globals.INDEX_WORD_COUNT);
  }

  public void run() {
    markStart();
    // Sets the search input view as the previous view before any error can be shown.
    setPreviousView(ENTER_SEARCH_VIEW);

    InputStream s = getClass().getResourceAsStream("/index");

    if (s == null) {
      displayError("Unable to open index");
      return;
    }

    DataInputStream stream = new DataInputStream(s);
    SearchMatches matches = null;

    try {
      matches = search(stream);
    }
    catch (Exception e) {
      displayError("Unable to read index: " + e);
    }

    try  {
      stream.close();
    }
    catch (IOException e) {
      // don't care
    }

    // Null means the scan was cancelled or the read failed, and in the failure case the error was
    // already shown.
    if (matches == null) return;

    PassageReference[] refs = matches.toArray();

    if (refs.length == 0) {
      displayError("No verses found");
    }
    else {
      waitForMinimumTime();
      gotoPassage(refs, "matching verse");
    }
  }

  // returns the matching verses, or null if stopped
  private SearchMatches search(DataInputStream stream) throws IOException {
    SearchMatches matches = new SearchMatches();

    int wordNo = 0;
    String word = (String) words.elementAt(0);

    for (int i = 0; i < Globals.INDEX_WORD_COUNT; i++) {
      // Cancellation is checked and the gauge updated only every 250 words, e.g. at 0, 250 and
      // 500, to keep the loop cheap.
      if (i % 250 == 0) {
        if (isStopRequested()) return null;
        setIndicatorValue(i);
      }

      // read word
      byte[] wordBytes = new byte[stream.readByte()];
      // Each record is a length byte, that many word bytes, a short passage count, then three
      // bytes per passage.
      stream.readFully(wordBytes);
      String indexWord = new String(wordBytes);
      int passages = stream.readShort();
      // see what to do
      int compare = indexWord.compareTo(word);

      // The index word sorts before the current search word, so search words are walked from the
      // current position until one sorts at or before the index word.
      if (compare < 0) {
        // find next
        while (wordNo < words.size()) {
          word = (String) words.elementAt(wordNo);
          if (indexWord.compareTo(word) >= 0) {
            break;
          }
          else {
            wordNo++;
          }
        }

        // Running out of search words ends the scan with whatever has been collected.
        if (wordNo == words.size()) {
          // past the last word
          return matches;
        }
        compare = indexWord.compareTo(word);
      }

      if (compare == 0) {
        // matches a wanted word
        for (int j = 0; j < passages; j++) {
          // Each passage is three bytes for book, chapter and verse, each shifted by the offset;
          // these bytes must be read here to keep the stream aligned.
          matches.add(new PassageReference(Globals.BOOKS.get(OFFSET +
           stream.readByte()), OFFSET + stream.readByte(), OFFSET +
           stream.readByte()));
        }

        // Once the last search word has matched, the rest of the index is not read.
        if (wordNo == words.size() - 1) {
          // at last word
          return matches;
        }
      }
      else {
        // skip this word
        stream.skipBytes(3 * passages);
      }
    }

    return matches;
  }

}
