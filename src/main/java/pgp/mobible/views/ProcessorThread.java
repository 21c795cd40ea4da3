package pgp.mobible.views;

import java.util.Vector;

/**
 * This thread sequentially runs units of processing. Once started, the thread
 * will wait for elements to be added to its queue, and run them sequentially
 * once added.
 */
public class ProcessorThread implements Runnable {

  private Vector queue;

  public ProcessorThread() {
    queue = new Vector();
    // The thread starts in the constructor and loops forever.
    new Thread(this).start();
  }

  /**
   * Enqueue some processing units for later.
   * @param runnable the thing to run
   */
  public synchronized void enqueue(Runnable runnable) {
    queue.addElement(runnable);
    notifyAll();
  }

  private synchronized Runnable getNext() {
    // The loop re-checks after every wake, so an empty queue is never read.
    while (queue.size() == 0) {
      try {
        wait();
      }
      catch (InterruptedException e) {
        // ignore
      }
    }

    // First in, first out.
    Runnable next = (Runnable) queue.elementAt(0);
    queue.removeElementAt(0);
    return next;
  }

  public void run() {
    while (true) {
      // A job blocks all later jobs until it returns.
      getNext().run();
    }
  }

}
