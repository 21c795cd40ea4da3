/*
 * Parses typed input such as "1 john 3:16-18" into one PassageReference per matching book. The
 * constructor trims and lowercases the input, then runs parse. parse splits the input with a small
 * state machine, asks Globals.BOOKS for matching books, and stores either the passages or an error
 * message for getError.
 */
package pgp.mobible;

import java.util.Vector;

/**
 * The input parser.
 * 
 * Matches input against the book list - book, and partial references.
 */
public class PassageReferenceList {
	private static final int BOOK_NUMBER = 0, BOOK_NAME = 1, CHAPTER_NUMBER = 2, VERSE_NUMBER_FROM = 3, VERSE_NUMBER_TO = 4;
	private String error;
	private PassageReference[] passages;
	
	public PassageReferenceList(String input) {
		error = parse(input.trim().toLowerCase());
	}
	public String getError() {
		return error;
	}
	public PassageReference[] getPassages() {
		return passages;
	}
	/**
	 * Returns null if successful. Otherwise an error message is returned.
	 */
	private String parse(String s) {
		// Each numeric text starts as "0", so parseInt works when nothing was typed, and a length
		// above 1 means at least one digit was read.
		String bookNumberText = "0";
		String bookName = "";
		String chapterText = "0";
		String verseStartText = "0";
		String verseEndText = "0";
		
		// States: 0 is an optional one-digit book number, 1 the name letters, 2 the chapter, 3 the
		// first verse and 4 the last verse. A non-digit after digits ends a number and is consumed
		// as its separator. Tracing "1 john 3:16-18" gives book number 1, name "john", chapter 3
		// and verses 16 to 18.
		int state = 0;
		for(int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			
			switch(state) {
				case 0:
					if(Character.isDigit(c)) bookNumberText += c;
					else --i; // in all other cases start the next segment
					state = 1;
					break;
				case 1:
					if(Character.isLowerCase(c)) bookName += c;
					else if(bookName.length() > 0) {--i; state = 2;}
					break;
				case 2:
					if(Character.isDigit(c)) chapterText += c;
					else if(chapterText.length() > 1) state = 3;
					break;
				case 3:
					if(Character.isDigit(c)) verseStartText += c;
					else if(verseStartText.length() > 1) state = 4;
					break;
				case 4:
					if(Character.isDigit(c)) verseEndText += c;
					else if(verseEndText.length() > 1) i = s.length(); // end parsing
					break;
			}
		}
		if(bookName.length() == 0) {
			return "No book name entered";
		}
		int bookNumber = Integer.parseInt(bookNumberText);
		int chapter = Integer.parseInt(chapterText);
		int verseStart = Integer.parseInt(verseStartText);
		int verseEnd = Integer.parseInt(verseEndText);
		// A single verse gets the same start and end, so both the match and the reference cover
		// just that verse.
		if(verseEnd == 0) verseEnd = verseStart;
		Vector matchingBooks =
				Globals.BOOKS.getMatchingBooks(bookNumber, bookName, chapter, verseStart, verseEnd);
		if(matchingBooks.size() == 0) {
			// The raw verseEndText is passed so the message shows a range only when one was typed.
			return buildPassageNotFoundMsg(bookName, bookNumber, chapter, verseStart, Integer.parseInt(verseEndText));
		} else {
			// A book name alone opens the book's first chapter.
			if(chapter == 0) chapter = 1;
			passages = new PassageReference[matchingBooks.size()];
			for(int i = 0; i < matchingBooks.size(); ++i) {
				passages[i] = new PassageReference((Book) matchingBooks.elementAt(i), chapter, verseStart, verseEnd);
			}
			return null;
		}
	}
	private String buildPassageNotFoundMsg(String bookName, int bookNumber, int chapter, int verseStart, int verseEnd) {
		StringBuffer sb = new StringBuffer("No passages found matching ");
		if(bookNumber != 0) sb.append(bookNumber + " ");
		sb.append(bookName);
		if(chapter != 0) {
			sb.append(" " + chapter);
			if(verseStart != 0) {
				sb.append(":" + verseStart);
				if(verseEnd != 0) sb.append("-" + verseEnd);
			}
		}
		return sb.toString();
	}

}
