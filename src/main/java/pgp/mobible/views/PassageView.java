/*
 * Shows the loaded passage as a form of verse strings, with commands for moving around it.
 * LoadingPassageView parses into the Passage returned by getPassage and then switches here. Each
 * preSetView re-reads that passage's reference to retitle the form, toggle the chapter, jump and
 * bookmark commands, and rebuild the content. Chapter changes go back through the loading view and
 * hand it this view's previous view. The verse-number toggle keeps exactly one of its two commands
 * on the form.
 */
package pgp.mobible.views;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import pgp.mobible.Bookmark;
import pgp.mobible.Globals;
import pgp.mobible.Passage;
import pgp.mobible.PassageReference;

/**
 * Displays a passage to the user.
 */
public class PassageView extends View {

  /**
   * Small italic font that sets the verse-number labels apart from the verse text.
   */
  private final Font VERSE_NUMBER_FONT = Font.getFont(Font.FACE_PROPORTIONAL,
                                                      Font.STYLE_ITALIC,
                                                      Font.SIZE_SMALL);
  private Command cmdBack            = new Command("Back", Command.BACK, 1);
  private Command cmdMenu            = new Command("Main menu", Command.ITEM, 2);
  private Command cmdBookmark        = new Command("Bookmark", Command.ITEM, 3);
  private Command cmdTop             = new Command("Top", Command.ITEM, 4);
  private Command cmdMiddle          = new Command("Middle", Command.ITEM, 5);
  private Command cmdBottom          = new Command("Bottom", Command.ITEM, 6);
  private Command cmdThisChapter     = new Command("This chapter", Command.ITEM, 7);
  private Command cmdPreviousChapter = new Command("Previous chapter", Command.ITEM, 8);
  private Command cmdNextChapter     = new Command("Next chapter", Command.ITEM, 9);
  private Command cmdShowVerseNumbers = new Command("Show verses", Command.ITEM, 10);
  private Command cmdHideVerseNumbers = new Command("Hide verses", Command.ITEM, 11);
  private Command cmdExit            = new Command("Exit", Command.EXIT, 12);

  /**
   * Created once and refilled by each load, so its reference always describes the currently shown
   * text.
   */
  private Passage passage;
  private View previousView;

  private boolean showVerseNumbers;

  /**
   * Back, Main menu and Exit stay on the form permanently; the remaining commands are added or
   * removed on each show.
   */
  public PassageView() {
    passage = new Passage();

    Form form = new Form(null);
    form.addCommand(cmdBack);
    form.addCommand(cmdMenu);
    form.addCommand(cmdExit);
    setViewScreen(form);

    // initial settings
    showVerseNumbers(false);
  }

  public Passage getPassage() {
    return passage;
  }

  public void preSetView(View previousView) {
    this.previousView = previousView;
    Form form = (Form) getViewScreen();
    PassageReference ref = passage.getReference();

    // set caption
    form.setTitle(ref.toTitleString());

    // display/hide command buttons
    boolean isWholeChapter = ref.isWholeChapter();

    // This-chapter is offered only for a partial passage, such as a verse range, and reloads the
    // whole chapter at offset 0.
    if (isWholeChapter) {
      // remove same-chapter command
      form.removeCommand(cmdThisChapter);
    }
    else {
      // show same-chapter command
      form.addCommand(cmdThisChapter);
    }

    // if we're on the first chapter, there are no previous chapters
    if (!isWholeChapter || ref.getChapter() <= 1) {
      // Previous and next are offered only for whole chapters; chapter 1 has no previous, and
      // chapter 0 or below is also excluded.
      form.removeCommand(cmdPreviousChapter);
    }
    else {
      form.addCommand(cmdPreviousChapter);
    }

    // if we're on the last chapter, there are no next chapters
    if (!isWholeChapter || ref.isLastChapter()) {
      form.removeCommand(cmdNextChapter);
    }
    else {
      form.addCommand(cmdNextChapter);
    }

    // if there are mroe than 5 verses, show top, middle, end buttons
    if (ref.getVerseCount() > 5) {
      form.addCommand(cmdTop);
      form.addCommand(cmdMiddle);
      form.addCommand(cmdBottom);
    }
    else {
      form.removeCommand(cmdTop);
      form.removeCommand(cmdMiddle);
      form.removeCommand(cmdBottom);
    }

    // add bookmark button if required
    if (Globals.BOOKMARKS_ENABLED) {
      // The bookmark command is added when bookmarks are enabled and is not removed here.
      form.addCommand(cmdBookmark);
    }

    updateContent();
  }

  public void commandAction(Command command, Displayable d) {
    if (command == cmdBack) {
      setView(previousView);
    }
    else if (command == cmdMenu) {
      setView(MAIN_MENU_VIEW);
    }
    else if (command == cmdBookmark) {
      // Stores the reference of the passage now shown, whole chapter or range.
      Globals.BOOKMARKS.add(new Bookmark(passage.getReference()));
    }
    else if (command == cmdTop) {
      // With verse numbers shown, item 0 is the first number label rather than verse text.
      setCurrentItem(((Form) d).get(0));
    }
    else if (command == cmdMiddle) {
      Form form = (Form) d;
      // Picks the item at half the item count, e.g. 10 items gives index 5; with numbers on, each
      // verse takes two items, so this still lands near the middle verse.
      setCurrentItem(form.get(form.size() / 2));
    }
    else if (command == cmdBottom) {
      Form form = (Form) d;
      setCurrentItem(form.get(form.size() - 1));
    }
    else if (command == cmdThisChapter) {
      showChapter(0);
    }
    else if (command == cmdPreviousChapter) {
      showChapter(-1);
    }
    else if (command == cmdNextChapter) {
      showChapter(1);
    }
    else if (command == cmdShowVerseNumbers) {
      showVerseNumbers(true);
      updateContent();
    }
    else if (command == cmdHideVerseNumbers) {
      showVerseNumbers(false);
      updateContent();
    }
    else if (command == cmdExit) {
      exit();
    }
  }

  private void showChapter(int offset) {
    PassageReference ref = passage.getReference();
    // Builds a reference from the same book and the chapter shifted by offset, e.g. chapter 3 with
    // -1 gives chapter 2.
    LOADING_PASSAGE_VIEW.setPassage(new PassageReference(ref.getBook(), ref
                                    .getChapter() + offset));
    // The loading view gets this view's previous view, not this view, as its own previous view.
    LOADING_PASSAGE_VIEW.setPreviousView(previousView);
    setView(LOADING_PASSAGE_VIEW);
  }

  private void showVerseNumbers(boolean showVerseNumbers) {
    this.showVerseNumbers = showVerseNumbers;
    // Called from the constructor after setViewScreen, so the form already exists when commands
    // are toggled.
    Form form = (Form) getViewScreen();

    if (showVerseNumbers) {
      form.addCommand(cmdHideVerseNumbers);
      form.removeCommand(cmdShowVerseNumbers);
    }
    else {
      form.addCommand(cmdShowVerseNumbers);
      form.removeCommand(cmdHideVerseNumbers);
    }
  }

  private void updateContent() {
    Form form = (Form) getViewScreen();
    form.deleteAll();
    // Labels count from the passage's first verse, e.g. a passage starting at verse 5 numbers its
    // items 5, 6, 7.
    int startVerse = passage.getReference().getVerseFrom();
    Vector verses = passage.getVerses();

    if (showVerseNumbers) {
      for (int i = 0; i < verses.size(); i++) {
        // The leading space separates the number from the end of the previous verse's text.
        StringItem number = new StringItem(null, " " + (startVerse + i));
        number.setFont(VERSE_NUMBER_FONT);
        form.append(number);
        form.append((String) verses.elementAt(i));
      }
    }
    else {
      for (int i = 0; i < verses.size(); i++) {
        // The trailing space keeps consecutive verse strings from running together.
        form.append((String) verses.elementAt(i) + " ");
      }
    }
  }

}
