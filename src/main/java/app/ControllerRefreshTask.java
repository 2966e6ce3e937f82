/*
 * Timer task that forwards each scheduled tick to the calendar canvas's onTimerTick method.
 */
package app;

import java.util.TimerTask;

final class ControllerRefreshTask extends TimerTask {

    private CalendarCanvas controller;

    public ControllerRefreshTask(CalendarCanvas controller) {
        this.controller = controller;
    }

    public final void run() {
        controller.onTimerTick();
    }
}
