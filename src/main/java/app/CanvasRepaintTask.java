/*
 * Timer task that repaints the welcome canvas and blocks in serviceRepaints until that paint
 * finishes, once per scheduled tick.
 */
package app;

import java.util.TimerTask;

final class CanvasRepaintTask extends TimerTask {

    private WelcomeCanvas canvas;

    public CanvasRepaintTask(WelcomeCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        System.out.println("Loading Canvas timer-----------------------loading");
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
