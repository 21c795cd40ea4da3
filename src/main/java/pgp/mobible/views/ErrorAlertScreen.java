/*
 * Shows an error alert for a limited time. Any command then goes back to the screen the alert was
 * shown from, or ends the application when there is no such screen.
 */
package pgp.mobible.views;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class ErrorAlertScreen extends BaseScreen {
    private Alert alert;
    private BaseScreen returnTo;

    public void showAlert(String description, int timeout) {
        // Each call builds and registers a new Alert and appends an exclamation mark to the
        // description. The timeout is in milliseconds.
        alert = new Alert(
            "Error!",
            description + "!",
            null,
            AlertType.ERROR
        );
        alert.setTimeout(timeout);
        setDisplay(alert);
    }
    
    public void onShow(BaseScreen returnTo) {
        this.returnTo = returnTo;
    }

    public void commandAction(Command command, Displayable display) {
        // A null return target ends the application instead of navigating anywhere.
        if (returnTo == null) {
            exitApp();
        }
        else {
            navigateTo(returnTo);
        }
    }
}
