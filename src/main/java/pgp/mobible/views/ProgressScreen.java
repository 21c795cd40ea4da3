/*
 * Base for screens that show a progress gauge while their run method works on a background thread.
 * Each show resets the gauge and adds this screen to one TaskQueue shared by all progress screens.
 * run calls markStart first and checks isCancelled between steps, stopping early when it returns
 * true. Cancel sets a flag and goes back to the screen this one was shown from.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public abstract class ProgressScreen extends BaseScreen implements Runnable {
    private Command cancelCommand = new Command("Cancel", Command.STOP, 1);
    /**
     * Static, so all progress screens share one worker thread and their runs take place one after
     * another.
     */
    private static TaskQueue taskQueue = new TaskQueue();
    private Gauge progressGauge;
    private BaseScreen returnTo;
    private boolean cancelled;
    /**
     * shows counts onShow calls and starts counts markStart calls. They differ while a later
     * show's run is still waiting in the queue.
     */
    private int shows, starts;
    private long startTime;
    
    public ProgressScreen(String title, String text, int max) {
        Form form = new Form(title);
        form.addCommand(cancelCommand);
        form.append(text);
        // A gauge exists only for a positive max. onShow skips resetting it when there is none.
        if (max > 0) {
            progressGauge = new Gauge(null, false, max, 0);
            form.append(progressGauge);
        }
        setDisplay(form);
    }

    public void onShow(BaseScreen returnTo) {
        this.returnTo = returnTo;
        cancelled = false;
        shows++;
        if (progressGauge != null) setProgress(0);
        taskQueue.enqueue(this);
    }
    
    protected void setProgress(int value) {
        progressGauge.setValue(value);
    }

    protected void setMaxProgress(int max) {
        progressGauge.setMaxValue(max);
    }

    protected void markStart() {
        starts++;
        startTime = System.currentTimeMillis();
    }

    /** waits until at least 150ms have passed since markStart() */
    protected void pauseBriefly() {
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime < 150) {
            try {
                Thread.sleep(150 - elapsedTime);
            }
            catch (InterruptedException e) {
            }
        }
    }

    /** A run that a later show has queued again counts as cancelled too. */
    protected boolean isCancelled() {
        // Example: a screen shown twice in quick succession has shows at 2. The first run's
        // markStart sets starts to 1, so that run sees 1 != 2 and stops, while the second run
        // brings starts to 2 and carries on.
        return cancelled || starts != shows;
    }
    
    public void commandAction(Command command, Displayable display) {
        if (command == cancelCommand) {
            // The flag only stops the run at its next isCancelled check, so the current step
            // finishes first.
            cancelled = true;
            returnToCaller();
        }
    }

    protected void returnToCaller() {
        navigateTo(returnTo);
    }
    
    protected void replaceWithReturn() {
        replaceWith(returnTo);
    }
}
