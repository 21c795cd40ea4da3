package pgp.mobible;

/**
 * Represents a bible book
 */
public class Book {
	private int id; // unique id
	private int number;  // for books like Samuel, Kings, etc. that have multiple volumes
	private String name;
	private int[] chapters;

	public Book(int id, int number, String name, int chapterCount) {
		this.id = id;
		this.number = number;
		this.name = name;
		chapters = new int[chapterCount];
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getNumber() {
		return number;
	}
	public int getChapterCount() {
		return chapters.length;
	}
	/** Returns the number of verses in the chapter */
	public int getVerseCount(int chapter) {
		// Chapter is 1-based here, while setChapter takes a 0-based index, so chapter 1 reads
		// chapters[0].
		return chapters[chapter - 1];
	}

	public void setChapter(int chapter, int verseCount) {
		// Index is 0-based; BookList fills it with j counting from 0.
		chapters[chapter] = verseCount;
	}
	public String toName() {
		return (number > 0 ? number + " " : "") + name;
	}
}
