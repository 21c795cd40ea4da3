/*
 * Displays the verses loaded into its PassageText reader as a form. It offers commands to jump
 * within the text, change chapter, bookmark the passage and switch verse numbers on or off.
 * LoadingScreen fills the reader returned by getReader before navigating here. onShow then sets
 * the title, adds or removes commands to suit the current passage, and renders the text. Changing
 * chapter hands a new Passage to the loading screen, which reloads the reader and shows this
 * screen again. The showVerses flag is kept across visits and chooses between numbered verses and
 * running text.
 */
package pgp.mobible.views;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import pgp.mobible.App;
import pgp.mobible.Bookmark;
import pgp.mobible.Passage;
import pgp.mobible.PassageText;

public class PassageScreen extends BaseScreen {
    /**
     * Small italic font used only for the verse number items in numbered mode.
     */
    private final Font verseFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL);
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Command mainMenuCommand = new Command("Main menu", Command.ITEM, 2);
    private Command bookmarkCommand = new Command("Bookmark", Command.ITEM, 3);
    private Command topCommand = new Command("Top", Command.ITEM, 4);
    private Command middleCommand = new Command("Middle", Command.ITEM, 5);
    private Command bottomCommand = new Command("Bottom", Command.ITEM, 6);
    private Command thisChapterCommand = new Command("This chapter", Command.ITEM, 7);
    private Command previousChapterCommand = new Command("Previous chapter", Command.ITEM, 8);
    private Command nextChapterCommand = new Command("Next chapter", Command.ITEM, 9);
    private Command showVersesCommand = new Command("Show verses", Command.ITEM, 10);
    private Command hideVersesCommand = new Command("Hide verses", Command.ITEM, 11);
    private Command exitCommand = new Command("Exit", Command.EXIT, 12);
    /**
     * The one reader shared with LoadingScreen. Its passage and verses are what onShow and
     * renderVerses read.
     */
    private PassageText reader = new PassageText();
    /**
     * Target of the Back command, and also the screen handed to App before the loading screen
     * opens another chapter.
     */
    private BaseScreen returnTo;
    private boolean showVerses;

    public PassageScreen() {
        // The form has no title until onShow sets it from the passage label.
        Form form = new Form(null);
        form.addCommand(backCommand);
        form.addCommand(mainMenuCommand);
        form.addCommand(exitCommand);
        setDisplay(form);
        // This must follow setDisplay(form), because setShowVerses reaches the form through
        // getDisplay.
        setShowVerses(false);
    }
    
    public PassageText getReader() {
        return reader;
    }

    public void onShow(BaseScreen returnTo) {
        this.returnTo = returnTo;
        Form form = (Form)getDisplay();

        // populate
        Passage passage = reader.getPassage();
        form.setTitle(passage.getLabel());
        boolean wholeChapter = passage.isWholeChapter();
        // The same form is reused for different passages, so commands are added or removed on
        // every show. "This chapter" is offered only when part of a chapter is shown.
        if (wholeChapter) {
            form.removeCommand(thisChapterCommand);
        }
        else {
            form.addCommand(thisChapterCommand);
        }
        // openChapterAt(-1) builds a passage from getChapterNumber() - 1, so Previous is offered
        // only when getChapterNumber() is above 1.
        if (wholeChapter && passage.getChapterNumber() > 1) {
            form.addCommand(previousChapterCommand);
        }
        else {
            form.removeCommand(previousChapterCommand);
        }
        // Next is offered only for a whole chapter that isLastChapter reports is not the last one.
        if (wholeChapter && !passage.isLastChapter()) {
            form.addCommand(nextChapterCommand);
        }
        else {
            form.removeCommand(nextChapterCommand);
        }
        // The Top, Middle and Bottom jumps appear only when getSpan is above 5. For example, a
        // span of 6 gets them and a span of 5 does not.
        if (passage.getSpan() > 5) {
            form.addCommand(topCommand);
            form.addCommand(middleCommand);
            form.addCommand(bottomCommand);
        }
        else {
            form.removeCommand(topCommand);
            form.removeCommand(middleCommand);
            form.removeCommand(bottomCommand);
        }
        // The Bookmark command is offered only while the bookmark store is open.
        if (App.bookmarksOpen) {
            form.addCommand(bookmarkCommand);
        }
        renderVerses();
    }

    public void commandAction(Command command, Displayable display) {
        if (command == backCommand) {
            navigateTo(returnTo);
        }
        else if (command == mainMenuCommand) {
            navigateTo(mainMenu);
        }
        else if (command == bookmarkCommand) {
            // Bookmarks the whole passage held by the reader, no matter which part of it is on
            // screen.
            App.bookmarks.add(new Bookmark(reader.getPassage()));
        }
        else if (command == topCommand) {
            // In numbered mode each verse takes two items, a number and then the text. In running
            // mode each verse is one item.
            showItem(((Form)display).get(0));
        }
        else if (command == middleCommand) {
            Form form = (Form)display;
            // The middle item is chosen by index. For example, 10 verses in numbered mode make 20
            // items, and item 10 is the number of the sixth verse.
            showItem(form.get(form.size() / 2));
        }
        else if (command == bottomCommand) {
            Form form = (Form)display;
            showItem(form.get(form.size() - 1));
        }
        else if (command == thisChapterCommand) {
            openChapterAt(0);
        }
        else if (command == previousChapterCommand) {
            openChapterAt(-1);
        }
        else if (command == nextChapterCommand) {
            openChapterAt(1);
        }
        else if (command == showVersesCommand) {
            // setShowVerses swaps the toggle commands, and renderVerses then rebuilds the form in
            // the new mode.
            setShowVerses(true);
            renderVerses();
        }
        else if (command == hideVersesCommand) {
            setShowVerses(false);
            renderVerses();
        }
        else if (command == exitCommand) {
            exitApp();
        }
    }

    /**
     * An offset of 0 reloads the current chapter, while -1 and 1 build a passage from the chapter
     * one below or above.
     */
    private void openChapterAt(int chapterOffset) {
        // The new Passage is built from the current passage's chapter and its chapter number plus
        // the offset. For example, chapter 3 with offset -1 gives chapter 2.
        Passage currentPassage = reader.getPassage();
        loadingScreen.setPassage(new Passage(
            currentPassage.getChapter(),
            currentPassage.getChapterNumber() + chapterOffset
        ));
        // Calling replaceWith on the loading screen passes returnTo to App.app.setView before the
        // loading screen is navigated to.
        loadingScreen.replaceWith(returnTo);
        navigateTo(loadingScreen);
    }

    private void setShowVerses(boolean showVerses) {
        this.showVerses = showVerses;
        // Only one of the two toggle commands is on the form at a time. lcdui ignores the removal
        // of a command that is not present.
        Form form = (Form)getDisplay();
        if (showVerses) {
            form.addCommand(hideVersesCommand);
            form.removeCommand(showVersesCommand);
        }
        else {
            form.addCommand(showVersesCommand);
            form.removeCommand(hideVersesCommand);
        }
    }

    private void renderVerses() {
        Form form = (Form)getDisplay();
        // The form is emptied and refilled on every render, so its items always match the current
        // mode.
        form.deleteAll();

        // Verse numbers count up from the passage's start verse. For example, a start of 3 labels
        // the rows 3, 4, 5 and so on.
        int verseNum = reader.getPassage().getStart();
        Vector verses = reader.getVerses();
        if (showVerses) {
            // display verse per line
            for (int v = 0; v < verses.size(); v++) {
                // The leading space separates the number from the text of the verse before it.
                StringItem numberItem = new StringItem(null, " " + (verseNum + v));
                numberItem.setFont(verseFont);
                form.append(numberItem);
                form.append((String)verses.elementAt(v));
            }
        }
        else {
            // display running text
            for (int v = 0; v < verses.size(); v++) {
                // The trailing space stops neighbouring verses from running together in one
                // paragraph.
                form.append((String)verses.elementAt(v) + " ");
            }
        }
    }
}
