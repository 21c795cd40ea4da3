/*
 * Keeps bookmarks in a record store named "bookmarks", one four-byte record per bookmark, and
 * tracks whether anything changed since the dirty flag was last cleared. open must succeed before
 * add, remove or getAll are used, and close releases the store until the next open. add skips a
 * bookmark whose bytes already exist, and getAll rebuilds Bookmark objects from every record.
 */
package pgp.mobible;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Provides persistent storage for bookmarks.
 */
public class BookmarkStore 
{
    private RecordStore store;
    private boolean dirty;
    
    public boolean open()
    {
        try
        {
            // ensure the bookmark data file is open
            store = RecordStore.openRecordStore("bookmarks", true);
            return true;
        }
        catch (RecordStoreException ex) { return false; }
    }
    
    public void close()
    {
        try { store.closeRecordStore(); }
        catch (RecordStoreException ex) {}
        store = null;
    }

    public boolean isDirty()
        { return dirty; }
    
    public void clearDirty()
        { dirty = false; }
    
    public void add(Bookmark bookmark)
    {
        byte[] data = bookmark.toRecord();
        int id;
        try
        {
            if (containsRecord(data))
                return;
            // The next id is read before adding so the bookmark can carry the id that addRecord is
            // about to assign.
            id = store.getNextRecordID();
            store.addRecord(data, 0, data.length);
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
            return;
        }
        // Reached only when the record was added, so a duplicate or a failure leaves the id and
        // the dirty flag unchanged.
        bookmark.setRecordId(id);
        dirty = true;
    }
    
    private boolean containsRecord(final byte[] data) throws RecordStoreNotOpenException
    {
        RecordEnumeration duplicates = store.enumerateRecords(
            new RecordFilter() {
                public boolean matches(byte[] candidate)
                {                
                    // Compares only the first data.length bytes, which for bookmark records is all
                    // four.
                    for (int i = 0; i < data.length; i++)
                        if (data[i] != candidate[i])
                            return false;
                    return true;
                }
            }, null, false
        );
        int dupCount = duplicates.numRecords();
        duplicates.destroy();
        return dupCount != 0;
    }
    
    public void remove(Bookmark bookmark)
    {
        try { store.deleteRecord(bookmark.getRecordId()); }
        catch (RecordStoreException ex) { return; }
        dirty = true;
    }

    public Vector getAll()
    {
        // retrieve all bookmarks in the store
        final Vector bookmarks = new Vector();
        try
        {
            // No filter or comparator is given, so bookmarks come back in whatever order the store
            // enumerates them.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement())
            {
                int id = records.nextRecordId();
                bookmarks.addElement(new Bookmark(
                    id, store.getRecord(id)
                ));
            }
            records.destroy();
        }
        catch (Exception ex) {}
        return bookmarks;
    }
}
