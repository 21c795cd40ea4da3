package pgp.mobible;

import java.util.Vector;

/**
 * Organized and sorts according to the number of matches in a passage
 */
public class SearchMatches {

	/** Contains Vectors of PassageReferences, the index value corresponding to the frequency of matches within that
	 * PassageReference.
	 */
	private Vector matches;

	public SearchMatches() {
		matches = new Vector();
		matches.addElement(new Vector());
	}
	
	/**
	 * Each repeat add moves a reference up one level, so level i holds references added i+1 times.
	 * indexOf uses identity, since PassageReference has no equals.
	 */
	public void add(PassageReference ref) {
		for(int i = 0; i < matches.size(); ++i) {
			Vector v = (Vector) matches.elementAt(i);
			int index = v.indexOf(ref);
			if(index >= 0) {
				v.removeElementAt(index);
				Vector v2;
				// A new level is created when a reference leaves the top one.
				if(i == matches.size() - 1) {
					v2 = new Vector();
					matches.addElement(v2);
				} else {
					v2 = (Vector) matches.elementAt(i + 1);
				}
				v2.addElement(ref);
				return;
			}
		}
		((Vector) matches.elementAt(0)).addElement(ref);
	}
	public PassageReference[] toArray() {
		Vector v = new Vector();
		// Highest match count first; within a level, insertion order is kept.
		for(int matchIndex = matches.size() - 1; matchIndex >= 0; --matchIndex) {
			Vector b = (Vector) matches.elementAt(matchIndex);
			for(int bookIndex = 0; bookIndex < b.size(); ++bookIndex) {
				v.addElement(b.elementAt(bookIndex));
			}
		}
		PassageReference[] refs = new PassageReference[v.size()];
		v.copyInto(refs);
		return refs;
	}
}
