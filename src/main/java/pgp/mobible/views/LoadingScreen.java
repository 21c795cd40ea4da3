package pgp.mobible.views;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import pgp.mobible.Passage;
import pgp.mobible.PassageText;

/**
 * Progress runs in four steps: started, resource opened, text read, done. Cancellation is checked
 * between steps.
 */
public class LoadingScreen extends ProgressScreen {
    private Passage passage;

    public LoadingScreen() {
        super("Loading", "Loading passage, please wait...", 4);
    }
    
    public void setPassage(Passage passage) {
        this.passage = passage;
    }

    public void run() {
        markStart();
        if (isCancelled()) return;
        setProgress(1);

        // open passageScreen's text reader
        PassageText reader = passageScreen.getReader();

        // open appropriate passage input stream
        InputStream is = getClass().getResourceAsStream(passage.getResourceName());
        // The resource path names the book and chapter, so a missing resource means no such chapter.
        if (is == null) {
            showError("That chapter does not exist");
            return;
        }

        if (isCancelled()) {
            try {is.close();} catch (IOException ex) {}
            return;
        }
        setProgress(2);
        
        // read in the text
        try {
            reader.load(passage, new DataInputStream(is));
            is.close();
        }
        catch (IOException e) {
            try {is.close();} catch (IOException ex) {}
            showError("Error reading passage: " + e.toString());
            return;
        }

        if (isCancelled()) return;
        setProgress(3);
        pauseBriefly();

        // show the passage screen
        if (isCancelled()) return;
        // Makes the caller current before navigating, so the passage screen is entered from the
        // caller rather than from this screen.
        replaceWithReturn();
        setProgress(4);
        navigateTo(passageScreen);
    }
}
