package pgp.mobible.views;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * Displays an error to the user.
 */
public class ErrorView extends View {

  private Alert errorAlert;
  private View previousView;

  /**
   * Set the error to display, plus a timeout.
   * @param error the error
   * @param timeout the timeout of the Alert, or Alert.FOREVER
   */
  public void setError(String error, int timeout) {
    // A new Alert is made for each error, and the message gets a trailing "!".
    errorAlert = new Alert("Error!", error + "!", null, AlertType.ERROR);
    errorAlert.setTimeout(timeout);
    setViewScreen(errorAlert);
  }

  public void preSetView(View previousView) {
    this.previousView = previousView;
  }

  public void commandAction(Command command, Displayable d) {
    // With no earlier view to go back to, dismissing the error exits the application.
    if (previousView == null) {
      exit();
    }
    else {
      setView(previousView);
    }
  }

}
