package app;

import java.util.Date;
import java.util.Timer;

/**
 * Holds the month view for the current date and starts the periodic
 * refresh task of the calendar canvas.
 */
public final class CalendarSession {

    MonthView view;
    private Date date;
    Timer timer;
    int counter = 0;
    int width, height;

    public CalendarSession(CalendarCanvas canvas, int width, int height) {

        this.width = width;
        this.height = height;
        date = new Date();
        view = new MonthView();
        // reload the first month image
        MonthView.imageLoaded = false;
        view.initialize(date, this.width, this.height);
        timer = new Timer();
        // Refreshes the canvas every 500 ms, starting after 100 ms; the timer is never cancelled
        // here.
        timer.schedule(new ControllerSyncTask(canvas), 100, 500);

    }
}
