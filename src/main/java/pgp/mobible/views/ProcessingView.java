package pgp.mobible.views;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * Performs some processing and can be cancelled at any time.
 */
public abstract class ProcessingView extends View implements Runnable {

  /**
   * In milliseconds: the processing screen stays up at least this long.
   */
  private static final int MIN_PROCESSING_TIME = 150;
  private Command cmdCancel = new Command ("Cancel", Command.STOP, 1);
  /**
   * One worker thread is shared by all processing views, so their jobs run one at a time in the
   * order requested.
   */
  private static ProcessorThread thread = new ProcessorThread();
  private Gauge indicator;
  private View previousView;
  private boolean stop;
  private int shows, starts;
  private long startTime;

  /**
   * Constructor.
   * @param caption the caption of the view
   * @param message a message to display to the user
   * @param steps the number of steps for this view, or 0 to not display an
   * indicator
   */
  public ProcessingView(String caption, String message, int steps) {
    Form form = new Form(caption);
    form.addCommand(cmdCancel);
    form.append(message);

    if (steps > 0) {
      // The gauge exists only when steps > 0. The indicator setters need it.
      indicator = new Gauge(null, false, steps, 0);
      form.append(indicator);
    }

    setViewScreen(form);
  }

  public void preSetView(View previousView) {
    this.previousView = previousView;
    // Reset before enqueueing, so a cancel from an earlier run does not stop this one.
    stop = false;
    shows++;

    if (indicator != null) {
      setIndicatorValue(0);
    }

    // run() executes later on the worker thread, not on the caller's thread.
    thread.enqueue(this);
  }

  /**
   * Sets the value of the indicator. The view must have been constructed
   * with an indicator.
   * @param value the value to set
   */
  protected void setIndicatorValue(int value) {
    indicator.setValue(value);
  }

  /**
   * Sets the max value of the indicator. The view must have been constructed
   * with an indicator.
   * @param value the value to set
   */
  protected void setIndicatorMaxValue(int value) {
    indicator.setMaxValue(value);
  }

  /**
   * Marks the start time of execution.
   */
  protected void markStart() {
    starts++;
    startTime = System.currentTimeMillis();
  }

  /**
   * Ensures that we stay in this view for a minimum amount of time.
   */
  protected void waitForMinimumTime() {
    long elapsed = System.currentTimeMillis() - startTime;

    if (elapsed < MIN_PROCESSING_TIME) {
      try {
        // Sleeps only for the remainder. After 40 ms elapsed it sleeps 110 ms.
        Thread.sleep(MIN_PROCESSING_TIME - elapsed);
      }
      catch (InterruptedException e) {
        // no prob!
      }
    }
  }

  /**
   * Returns true if a stop has been requested by the user, or a later show has queued this view
   * again.
   * @return see above
   */
  protected boolean isStopRequested() {
    return stop || starts != shows;
  }

  public void commandAction(Command command, Displayable d) {
    if (command == cmdCancel) {
      // The worker sees this only at its next isStopRequested check, while the screen goes back at
      // once.
      stop = true;
      returnToPrevious();
    }
  }

  /**
   * Returns to the previous view.
   */
  protected void returnToPrevious() {
    setView(previousView);
  }

  /**
   * Sets the previous view to the view that was shown before this one.
   */
  protected void setPrevious() {
    // Makes the view shown before processing the back target of the next view.
    setPreviousView(previousView);
  }

}
