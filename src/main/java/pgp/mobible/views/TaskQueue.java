/*
 * Runs queued Runnables one at a time, in the order they were added, on a single thread started by
 * the constructor. enqueue wakes that thread, which waits inside dequeue while the queue is empty.
 */
package pgp.mobible.views;

import java.util.Vector;

public class TaskQueue implements Runnable {
    private Vector tasks = new Vector();

    public TaskQueue() {
        new Thread(this).start();
    }

    public synchronized void enqueue(Runnable task) {
        tasks.addElement(task);
        notifyAll();
    }

    private synchronized Runnable dequeue() {
        while (tasks.size() == 0) {
            try {
                wait();
            }
            catch (InterruptedException e) {
            }
        }
        Runnable task = (Runnable)tasks.elementAt(0);
        tasks.removeElementAt(0);
        return task;
    }

    public void run() {
        while (true) {
            // Only dequeue holds the lock, so a task runs without it and enqueue is not blocked
            // while a task is running.
            dequeue().run();
        }
    }
}
