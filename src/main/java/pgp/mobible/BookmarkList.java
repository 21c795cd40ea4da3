/*
 * Stores bookmarks as byte records in the "bookmarks" RMS record store. load must open the store
 * before add, remove, getAll or size are used, and close releases it. The changed flag is raised
 * when add stores a new record or remove deletes one, and it stays set until clearChangedFlag.
 */
package pgp.mobible;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Accesses the RMS
 */
public class BookmarkList {
	private boolean changed;
	private RecordStore rs;
	
	/** Opens the bookmark record store. Returns true if successful. */
	public boolean load() {
		try {
			rs = RecordStore.openRecordStore("bookmarks", true);
		} catch (RecordStoreException e) {
			return false;
		}
		return true;
	}

	public void close() {
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			// ignore
		}
		rs = null;
	}

	public boolean hasChanged() {
		return changed;
	}
	public void clearChangedFlag() {
		changed = false;
	}
	public void add(Bookmark bookmark) {
		byte[] data = bookmark.toRecord();
		int newId;
		try {
			if(contains(data)) return; // don't add duplicates
			// The next record ID is read before addRecord so the bookmark can be given the ID its
			// new record receives.
			newId = rs.getNextRecordID();
			rs.addRecord(data, 0, data.length);
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return;
		}
		bookmark.setRecordId(newId);
		changed = true;
	}
	/** Returns true if a bookmark with the same data bytes exists in the record store */
	private boolean contains(final byte[] data) throws RecordStoreNotOpenException {
		// A record counts as a match when its first data.length bytes equal data.
		RecordFilter filter = new RecordFilter() {
			public boolean matches(byte[] item) {
				for(int i = 0; i < data.length; ++i) {
					if(data[i] != item[i]) return false;
				}
				return true;
			}
		};
		RecordEnumeration re = rs.enumerateRecords(filter, null, false);
		int count = re.numRecords();
		// The enumeration is destroyed to release its resources once the count is known.
		re.destroy();
		return count != 0;
	}
	public void remove(Bookmark bookmark) {
		try {
			rs.deleteRecord(bookmark.getRecordId());
		} catch (RecordStoreException e) {
			return;
		}
		changed = true;
	}
	/** Returns a vector of all bookmarks in the record store */
	public Vector getAll() {
		Vector v = new Vector();
		try {
			// Any failure ends the scan quietly, so the result holds whatever records were read up
			// to that point.
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			while(re.hasNextElement()) {
				int id = re.nextRecordId();
				v.addElement(new Bookmark(id, rs.getRecord(id)));
			}
			re.destroy();
		} catch (Exception e) {
		}
		return v;
	}
	
	public int size() {
		// -1 is returned when the store is not open.
		int size = -1;
		try {
			size = rs.getNumRecords();
		} catch (RecordStoreNotOpenException e) {
		}
		return size;
	}
}
