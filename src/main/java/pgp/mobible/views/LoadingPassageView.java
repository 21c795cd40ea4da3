/*
 * Runs on the shared processing thread to load one passage from a bundled resource into the
 * Passage object owned by the passage display view, stepping a four-step gauge, then switches to
 * that view. setPassage must be called before the view is shown. Between stages it quits early if
 * the user cancelled or a newer show queued it again.
 */
package pgp.mobible.views;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import pgp.mobible.Passage;
import pgp.mobible.PassageReference;

/**
 * Loads a given passage.
 */
public class LoadingPassageView extends ProcessingView {

  private PassageReference passageRef;

  public LoadingPassageView() {
    super("Loading", "Loading passage, please wait...", 4);
  }

  public void setPassage(PassageReference passageRef) {
    this.passageRef = passageRef;
  }

  public void run() {
    InputStream passageStream;
    markStart();

    if (isStopRequested()) return;
    setIndicatorValue(1);

    // Parsing fills the display view's own Passage object, which is reused for every load rather
    // than replaced.
    Passage passage = DISPLAY_PASSAGE_VIEW.getPassage();

    // load from resource
    passageStream = getClass().getResourceAsStream(passageRef.toResourceName());

    if (passageStream == null) {
      displayError("That chapter does not exist");
      return;
    }

    if (isStopRequested()) {
      // The stream is closed before quitting early so a cancelled load does not leave it open.
      try { passageStream.close(); } catch (IOException e) {}
      return;
    }
    setIndicatorValue(2);

    try {
      passage.parse(passageRef, new DataInputStream(passageStream));
      passageStream.close();
    }
    catch (IOException e) {
      try { passageStream.close(); } catch (IOException ex) {}
      displayError("Error reading passage: " + e.toString());
      return;
    }

    if (isStopRequested()) return;
    setIndicatorValue(3);
    // Keeps the loading screen up for at least the minimum time counted from markStart, so a fast
    // load does not just flash.
    waitForMinimumTime();

    if (isStopRequested()) return;
    // Passes on the view shown before loading as the previous view, before switching to the
    // passage.
    setPrevious();
    setIndicatorValue(4);
    setView(DISPLAY_PASSAGE_VIEW);
  }

}
