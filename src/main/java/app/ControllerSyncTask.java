/*
 * Timer task that calls refresh on the calendar canvas at each tick of its schedule.
 */
package app;

import java.util.TimerTask;

final class ControllerSyncTask extends TimerTask {

    private CalendarCanvas controller;

    public ControllerSyncTask(CalendarCanvas controller) {
        this.controller = controller;
    }

    public final void run() {
        controller.refresh();
    }
}
