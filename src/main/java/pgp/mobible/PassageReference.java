/*
 * Describes a chapter and verse range within a Book, filling in missing verses from the chapter's
 * bounds, and renders it as a title or a resource path. The title is built on first request and
 * cached.
 */
package pgp.mobible;

/**
 * Represents a particular Bible reference, e.g. John 3:16
 */
public class PassageReference {
	private Book book;
	private int chapter;
	private int verseFrom, verseTo;
	private boolean displayVerseFrom, displayVerseTo;
	private String title;

	public PassageReference(Book book, int chapter) {
		this(book, chapter, 0, 0);
	}
	public PassageReference(Book book, int chapter, int verse) {
		this(book, chapter, verse, verse);
	}
	public PassageReference(Book book, int chapter, int verseStart, int verseEnd) {
		// Zero verse arguments mean not entered: a missing start becomes verse 1 and a missing end
		// becomes the chapter's last verse, and the display flags keep them out of the title. For
		// example, (book, 3, 16) covers 16..16 and shows only the start.
		displayVerseFrom = verseStart > 0; 
		displayVerseTo = verseEnd > 0 && verseEnd != verseStart;
		if(!displayVerseFrom) verseStart = 1;
		if(verseEnd == 0) verseEnd = book.getVerseCount(chapter);
		this.book = book;
		this.chapter = chapter;
		this.verseFrom = verseStart;
		this.verseTo = verseEnd;
	}
	public Book getBook() {
		return book;
	}
	public int getChapter() {
		return chapter;
	}
	public int getVerseFrom() {
		return verseFrom;
	}
	public int getVerseTo() {
		return verseTo;
	}
	public int getVerseCount() {
		return verseTo - verseFrom;
	}
	public boolean isWholeChapter() {
		return verseFrom == 1 && verseTo == book.getVerseCount(chapter);
	}
	public boolean isLastChapter() {
		return chapter == book.getChapterCount();
	}
	public String toResourceName() {
		// For example, book id 43 and chapter 3 give "/43/3".
		return "/" + book.getId() + "/" + chapter;
	}
	public String toTitleString() {
		if(title == null) {
			title = buildTitleString();
		}
		return title;
	}
	private String buildTitleString() {
		StringBuffer sb = new StringBuffer();
		int number = book.getNumber();
		if(number > 0) sb.append(number + " ");
		sb.append(book.getName() + " " + chapter);
		if(displayVerseFrom && !isWholeChapter()) {
			sb.append(":" + verseFrom);
			if(displayVerseTo) sb.append("-" + verseTo);
		}
		return sb.toString();
	}
}
