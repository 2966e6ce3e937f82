package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the MIDlet in MicroEmulator's headless mode, as the emulator starts it, and drives the
 * calendar canvas through the emulator's event queue. One MIDlet a JVM: the build forks one for
 * each test class.
 */
abstract class HeadlessHost {

    interface Condition {
        boolean holds() throws Exception;
    }

    /** The keys as MicroEmulator sends them. */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, RIGHT_SOFT = -7, KEY_5 = 53;

    static CalenderMidlet midlet;
    static CalendarCanvas canvas;
    /** The screen shown once the MIDlet has started. */
    static Displayable firstScreen;

    static void startMidlet() throws Exception {
        // The system class loader gives the MIDlet the same app and AdManager classes as the
        // tests, so their static fields are shared.
        Headless.main(new String[]{"--usesystemclassloader", "app.CalenderMidlet"});
        midlet = (CalenderMidlet) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.controller;
        // The first non-null screen is kept before the splash gives way, for StartTest to check.
        waitFor("a first screen", () -> (firstScreen = current()) != null, 10000);
        waitFor("the splash hands over to the calendar", () -> current() == canvas, 30000);
        settle();
    }

    static boolean midletEnded() {
        // The MIDlet's context is gone once it is destroyed, which is how the Exit tests see the
        // end.
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static DisplayAccess displayAccess() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A key press and release as the phone's keypad sends them. */
    static void press(int... keys) {
        for (int key : keys) {
            // A release follows each press, and settle runs before the next key, so each key sees
            // the state the previous one left.
            displayAccess().keyPressed(key);
            displayAccess().keyReleased(key);
            settle();
        }
    }

    /** The label of the selected option, painted last on the option bar. */
    static String selectedLabel() {
        List<String> texts = paint().texts;
        // This relies on the bar painting the selected label after everything else. A paint with
        // no text would throw here.
        return texts.get(texts.size() - 1);
    }

    /** Moves right along the option bar to the option with this label and selects it. */
    static void choose(String label) {
        // Thirteen tries cover a full lap of the 11 entries; a missing label fails the assertion
        // below.
        for (int i = 0; i < 13 && !label.equals(selectedLabel()); i++) {
            press(RIGHT);
        }
        assertEquals(label, selectedLabel());
        press(SELECT);
    }

    /** The title painted first: the shown month and year. */
    static String title() {
        return paint().texts.get(0);
    }

    /** Whether the "InValid Date" box is painted. */
    static boolean infoBox() {
        return paint().texts.contains(UiLabels.invalidDate);
    }

    /** The colour of month background n, as its image holds it. */
    static int background(int n) throws IOException {
        int[] rgb = new int[1];
        Image.createImage("/c1/" + n + ".png").getRGB(rgb, 0, 1, 0, 0, 1, 1);
        // Alpha is masked off, as in Frame.pixel, so the two values compare directly.
        return rgb[0] & 0xFFFFFF;
    }

    /** What the MIDlet and the SDK print while the action runs. */
    static String printedWhile(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action does not leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Carries out the command with this label of the current screen, as its soft key does. */
    static void command(String label) throws Exception {
        Displayable screen = current();
        // Displayable has no public list of its commands, so reflection reaches the Vector it
        // keeps.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                displayAccess().commandAction((Command) command, screen);
                // After Exit the event queue may never answer, and settle would then fail after
                // its 10 s wait.
                if (!midletEnded()) {
                    settle();
                }
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /**
     * Waits until the emulator has handled every event queued so far, and those that they queued
     * (a setCurrent is an event of its own).
     */
    static void settle() {
        // One marker only waits for the events queued before it. A handler's setCurrent queues
        // behind the first marker, so a second marker covers it.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(done::countDown);
            try {
                assertTrue("the event queue answers", done.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller; the wait then ends without its
                // assertion.
                Thread.currentThread().interrupt();
            }
        }
    }

    static void waitFor(String what, Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is tested before any sleep, so one that already holds costs no wait.
        // Polling is every 50 ms until the deadline.
        while (!condition.holds()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** One paint of the calendar canvas, on the emulator's event thread. */
    static Frame paint() {
        // Each call paints a fresh image of the canvas size. Painting through callSerially keeps
        // it on the event thread, in order with the MIDlet's own painting.
        Frame frame = new Frame(new J2SEMutableImage(canvas.getWidth(), canvas.getHeight()));
        midlet.display.callSerially(() -> canvas.paint(frame));
        settle();
        return frame;
    }

    /** What a paint drew: its texts with their colours, and its pixels. */
    static final class Frame extends J2SEDisplayGraphics {
        final List<String> texts = new ArrayList<String>();
        final List<Integer> colours = new ArrayList<Integer>();
        private final J2SEMutableImage image;

        Frame(J2SEMutableImage image) {
            super(clipped((BufferedImage) image.getImage()), image);
            this.image = image;
        }

        private static Graphics2D clipped(BufferedImage image) {
            Graphics2D g = image.createGraphics();
            g.setClip(0, 0, image.getWidth(), image.getHeight());
            return g;
        }

        public void drawString(String text, int x, int y, int anchor) {
            texts.add(text);
            // The colour is taken at the moment of drawing, so texts and colours stay index for
            // index.
            colours.add(getColor());
            super.drawString(text, x, y, anchor);
        }

        int colourOf(String text) {
            // Only the first occurrence counts. A text painted twice, such as "T" or "S", gives
            // the colour of its first drawing.
            int i = texts.indexOf(text);
            assertTrue(text + " is not painted in " + texts, i >= 0);
            return colours.get(i);
        }

        int count(int colour) {
            int[] rgb = new int[image.getWidth() * image.getHeight()];
            image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            int n = 0;
            for (int pixel : rgb) {
                // Only the RGB part is compared, so the colour must be given as 0xRRGGBB.
                n += (pixel & 0xFFFFFF) == colour ? 1 : 0;
            }
            return n;
        }

        int pixel(int x, int y) {
            int[] rgb = new int[1];
            image.getRGB(rgb, 0, 1, x, y, 1, 1);
            return rgb[0] & 0xFFFFFF;
        }
    }
}
