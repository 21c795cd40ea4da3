package pgp.mobible;

import java.util.Vector;

/**
 * Represents a review schedule.  New passages to be learnt by the student are
 * added to the first 'box' and the student may 'advance' these passages through
 * successive 'boxes' as they become more familiar with them.
 */
public class ReviewSchedule
{
    private Vector boxes = new Vector();
    
    /**
     * The first box always exists, so advance can place passages it does not find at index 0.
     */
    public ReviewSchedule()
        { boxes.addElement(new Vector()); }
    
    /**
     * Moves a passage up one box, adding a new last box when it leaves the current last one.
     * indexOf uses Passage.equals, so a verse found again by another word moves up a box.
     */
    public void advance(Passage passage)
    {
        for (int i = 0; i < boxes.size(); i++)
        {
            Vector box = (Vector) boxes.elementAt(i);
            int index = box.indexOf(passage);
            if (index >= 0)
            {
                box.removeElementAt(index);
                Vector next;
                if (i == boxes.size() - 1)
                {
                    next = new Vector();
                    boxes.addElement(next);
                }
                else
                    next = (Vector) boxes.elementAt(i + 1);
                next.addElement(passage);
                return;
            }
        }
        // the passage was not found in any box - just put it at the beginning
        ((Vector) boxes.elementAt(0)).addElement(passage);
    }
    
    public Passage[] getPassages()
    {
        // collate the passages in each review box, in 
        // reverse order (most difficult to least)
        Vector passages = new Vector();
        // Boxes are walked from last to first; within a box, passages keep the order they were
        // added.
        for (int i = boxes.size() - 1; i >= 0; i--)
        {
            Vector box = (Vector) boxes.elementAt(i);
            for (int j = 0; j < box.size(); j++)
                passages.addElement(box.elementAt(j));
        }
        // convert to an array
        Passage[] array = new Passage[passages.size()];
        passages.copyInto(array);
        return array;
    }


}
