/*
 * Shows modal info and error alerts, each with an icon, and returns to the stored screen once the
 * alert is dismissed. Both static fields must be set before either method runs. The icon is null
 * if its image resource fails to load.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Screen;

public final class Alerts {
    public static Display display;
    public static Screen screen;
    
    Alerts() {
    }
    
    public static void showInfo(String string) {
        Alert alert = new Alert("Info");
        alert.setString(string);
        alert.setType(AlertType.INFO);
        alert.setImage(Images.loadImage("/ok.png"));
        display.setCurrent(alert, screen);
    }
    
    public static void showError(String prompt, Exception e) {
        // The exception's string form goes on its own line below the prompt.
        String message = prompt + "\n" + e;
        Alert alert = new Alert("Error");
        alert.setString(message);
        alert.setType(AlertType.ERROR);
        alert.setImage(Images.loadImage("/err.png"));
        display.setCurrent(alert, screen);
    }
}
