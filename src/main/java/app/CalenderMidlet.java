package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

/**
 * MIDlet entry point: builds the welcome and calendar canvases up front and shows the welcome
 * canvas once the platform starts it.
 */
public class CalenderMidlet extends MIDlet {

    public Display display;
    public CalendarCanvas controller;
    private WelcomeCanvas welcomeCanvas;
    static boolean active = true;
    private AdManager engine;

    public CalenderMidlet() {
        // Any failure here leaves display or a canvas null, and startApp then dereferences them.
        try {
            display = Display.getDisplay(this);
            welcomeCanvas = new WelcomeCanvas(this);
            controller = new CalendarCanvas(this);
           
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void startApp() {
        // The ad manager is created before the welcome canvas is shown, because that canvas asks
        // it for the device model while painting.
        engine = new AdManager(this, controller);
        AdManager.configure(240, 320, 2, 320);
        AdManager.start();
        
        display.setCurrent(welcomeCanvas);
    }

    /** Destroys the MIDlet and notifies the platform. */
    final void exitApp() {
       // destroyApp already calls notifyDestroyed, so the platform is notified twice on this path.
       destroyApp(false);
        notifyDestroyed();
        
    }

    
    public final void refreshEngine() {
        AdManager.refresh();
    }

    public static void resetEngine() {
        AdManager.reset();
    }

    public void pauseApp() {
    }

    /** Runs the garbage collector and notifies the platform that the MIDlet is destroyed.
     * @param unconditional Ignored; the MIDlet is always terminated.
     */
    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            notifyDestroyed();
        } catch (Exception e) {
        }
    }

    /** Sets the current displayable object of the display.
     * @param displayable The Displayable object to be set as current
     */
    public final void setScreen(Displayable displayable) {
        display.setCurrent(displayable);
    }

  
}
