/*
 * Loads book metadata from the /bookinfo resource and answers lookups over it. The constructor
 * parses the stream once, sets Globals.INDEX_WORD_COUNT as a side effect and prepares one
 * first-chapter reference per book; getMatchingBooks filters the books for the input parser.
 */
package pgp.mobible;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The list of available books
 */
public class BookList {
	/**
	 * Adding 128 maps signed readByte values -128..127 onto counts 0..255.
	 */
	private static final int OFFSET = 128;
	
	private Vector books;
	private PassageReference[] passageRefs;
	
	public BookList() throws IOException {
		books = new Vector();
		String filename = "/bookinfo";
		InputStream is = getClass().getResourceAsStream(filename);
		if(is == null) throw new IOException("data not found");
		DataInputStream dis = new DataInputStream(is);
		Globals.INDEX_WORD_COUNT = dis.readInt();
		int bookCount = dis.readByte() + OFFSET;
		for(int i = 0; i < bookCount; ++i) {
			int chapterCount = dis.readByte() + OFFSET;
			int id = dis.readByte();
			int number = dis.readByte();
			String name = dis.readUTF();
			Book b = new Book(id, number, name, chapterCount);
			books.addElement(b);
			for(int j = 0; j < chapterCount; ++j) {
				// setChapter takes a zero-based index while getVerseCount takes a one-based
				// chapter, so j = 0 stores chapter 1.
				b.setChapter(j, dis.readByte() + OFFSET);
			}
		}
		dis.close();
		// Each book has a PassageReference object
		passageRefs = new PassageReference[bookCount];
		for(int i = 0; i < books.size(); ++i) {
			passageRefs[i] = new PassageReference((Book) books.elementAt(i), 1);
		}
	}

	/** Returns one reference per book, pointing at its first chapter */
	public PassageReference[] toPassageReferences() {
		return passageRefs;
	}

	public Book get(int id) {
		for(int i = 0; i < books.size(); ++i) {
			Book b = (Book) books.elementAt(i);
			if(b.getId() == id) return b;
		}
		return null;
	}

	/** Returns all books matching the specified parameters */
	public Vector getMatchingBooks(int bookNumber, String bookName, int chapter, int verseStart, int verseEnd) {
		Vector matchingBooks = new Vector();
		for(int i = 0; i < books.size(); ++i) {
			Book b = (Book) books.elementAt(i);
			// A zero argument means that part was not entered and is not checked; verseEnd must
			// lie between verseStart (or 1) and the chapter's last verse.
			if(bookNumber > 0 && b.getNumber() != bookNumber) continue;
			if(chapter != 0 && (chapter < 1 || chapter > b.getChapterCount())) continue;
			if(chapter != 0) {
				int chapterVerseCount = b.getVerseCount(chapter);
				if(verseStart != 0 && (verseStart < 1 || verseStart > chapterVerseCount)) continue;
				if(verseEnd != 0 && (verseEnd > chapterVerseCount || verseEnd < (verseStart != 0 ? verseStart : 1))) continue;
			}
			// Case-insensitive prefix match, so "jo" keeps any name starting with "Jo", and an
			// empty bookName keeps every remaining book.
			if(b.getName().regionMatches(true, 0, bookName, 0, bookName.length())) matchingBooks.addElement(b);
		}
		return matchingBooks;
	}

}
