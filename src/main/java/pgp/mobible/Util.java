package pgp.mobible;

import java.util.Vector;

/**
 * Utility functions
 */
public class Util {
	private static final String[] WORD_ENDINGS = {"as", "is", "ai", "te", "us", "si"};
	
	/** Extracts the words from the String, sorted in reverse lexicographical order */
	public static Vector tokenizeAndSort(String s) {
		Vector v = tokenize(s);
		sort(v);
		return v;
	}
	/** Extracts the words from the String and returns them in a vector */
	public static Vector tokenize(String s) {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			// Only spaces split words, so punctuation stays part of a word.
			if(c == ' ') {
				if(sb.length() > 0) {
					v.addElement(sb.toString().toLowerCase());
					sb.setLength(0);
				}
			} else {
				sb.append(c);
			}
		}
		if(sb.length() > 0) v.addElement(sb.toString().toLowerCase());
		return v;
	}
	/** Sorts the Vector of String objects */
	public static void sort(Vector v) {
		for(int i = 1; i < v.size(); ++i) {
			int j = i;
			String s = (String) v.elementAt(i);
			String s2 = (String) v.elementAt(j - 1);
			// Insertion sort into descending order: ["a","c","b"] becomes ["c","b","a"]. Equal
			// strings are also shifted.
			while(j > 0 && s.compareTo(s2) >= 0) {
				v.setElementAt(s2, j--);
				if(j > 0) s2 = (String) v.elementAt(j - 1);
			}
			v.setElementAt(s, j);
		}
	}

	/** Returns the String with any word ending removed */
	public static String stripEnding(String s) {
		for(int i = 0; i < WORD_ENDINGS.length; ++i) {
			if(s.endsWith(WORD_ENDINGS[i])) {
				int len = s.length() - WORD_ENDINGS[i].length();
				// Strips the first matching ending only when at least 3 characters remain, so
				// "jesus" becomes "jes" but "bus" is kept.
				if(len > 2) return s.substring(0, len);
			}
		}
		return s;
	}
}
