/*
 * Shows a splash sequence driven by a timer: a CanvasRepaintTask repaints this canvas every 500 ms
 * after a 400 ms delay, and each paint clears the screen and counts a frame. Frames 0 to 6 show a
 * logo chosen by the device model AdManager reports, frames 7 to 10 show the UI image, and the
 * next paint cancels the timer, has the calendar canvas load its images and start its timer, and
 * releases AdManager.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class WelcomeCanvas extends Canvas {

    private Timer timer;
    private Image logoImage;
    private Image samsungLogoImage;
    private Image uiImage;
    private int frameCount = 0;
    private CalenderMidlet midlet;

    public WelcomeCanvas(CalenderMidlet midlet) {
        String[] message = new String[]{"This is free application", "it can run only when a", " proper connectivity", "is found."};
        setFullScreenMode(true);
        this.midlet = midlet;
        // All three images share one try, so a failure leaves that image and the ones after it
        // null.
        try {

            logoImage = Image.createImage("/logo.png");
            samsungLogoImage = Image.createImage("/Samsung.png");
            uiImage = Image.createImage("/UI.png");
        } catch (Exception e) {
            System.out.println(" prob in welcome ImageLoading");
        }
        if (timer == null) {
            timer = new Timer();
            // By the timer alone, the eleventh paint comes at about 400 + 10 * 500 = 5400 ms.
            timer.schedule(new CanvasRepaintTask(this), 400, 500);
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
        if (frameCount <= 6) {
            if (AdManager.getDeviceModel().equalsIgnoreCase("J216")) {
                graphics.drawImage(samsungLogoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                graphics.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (frameCount >= 6 && frameCount <= 10) {
            graphics.drawImage(uiImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            System.out.println("Inside canvas else");
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            midlet.controller.loadImages();
            AdManager.release();
            midlet.controller.startTimer();
        }
        frameCount++;
        System.out.println("Inside count" + frameCount);
    }
}
