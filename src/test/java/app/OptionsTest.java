/*
 * Checks the bar's own entries with no ads served: image stepping, month paging, Slide Show and
 * About. Backgrounds are compared with the pixel at (0, 0) against the top-left pixel of each
 * month image. Because choose leaves the selection on the chosen entry, a plain SELECT repeats
 * that entry.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The option bar's own entries, no ads served. Phone date 2011-05-15. */
public class OptionsTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void previousAndNextImageStepTheBackgroundAndWrap() throws Exception {
        // Previous Image from background 0 wraps to 11, and Next Image brings it back to 0. SELECT
        // then repeats Next Image, which gives background 1.
        choose("About");
        assertEquals(background(0), paint().pixel(0, 0));
        choose("Previous Image");
        assertEquals(background(11), paint().pixel(0, 0));
        choose("Next Image");
        assertEquals(background(0), paint().pixel(0, 0));
        press(SELECT);
        assertEquals(background(1), paint().pixel(0, 0));
    }

    @Test
    public void previousAndNextMonthCrossYearsOnlyWithin2010To2012() {
        // One month from the first step, six more presses and then one more cross the year into
        // January. Previous Month then steps back to December.
        choose("Next Month");
        assertEquals("June 2011", title());
        for (int i = 0; i < 6; i++) {
            press(SELECT);
        }
        assertEquals("December 2011", title());
        press(SELECT);
        assertEquals("January 2012", title());
        choose("Previous Month");
        assertEquals("December 2011", title());

        // Twenty-three presses back from December 2011 reach January 2010, that is 11 + 12 steps.
        // The next step is refused: the title stays and the info box opens. The box keeps the keys
        // until KEY_5 is pressed.
        for (int i = 0; i < 23; i++) {
            press(SELECT);
        }
        assertEquals("January 2010", title());
        assertFalse(infoBox());
        press(SELECT);
        assertEquals("January 2010", title());
        assertTrue(infoBox());
        press(SELECT);
        assertTrue("the box holds the keys", infoBox());
        press(KEY_5);
        assertFalse(infoBox());

        choose("Next Month");
        // The SELECT inside choose plus 34 presses make 35 steps, taking January 2010 to December
        // 2012. One step more is refused.
        for (int i = 1; i < 35; i++) {
            press(SELECT);
        }
        assertEquals("December 2012", title());
        press(SELECT);
        assertEquals("December 2012", title());
        assertTrue(infoBox());
        press(KEY_5);
        assertFalse(infoBox());
    }

    @Test
    public void slideShowFillsTheScreenAdvancesAndTheRightSoftKeyBringsTheBarBack() throws Exception {
        // In the slide show the Back label is painted and the bar is gone, so even the bottom row
        // shows the background. The background then advances on its own within 15 seconds.
        choose("Slide Show");
        Frame frame = paint();
        assertTrue(frame.texts.contains(UiLabels.back));
        assertFalse(frame.texts.contains("Slide Show"));
        assertEquals(background(0), frame.pixel(0, 0));
        assertEquals("no bar at the bottom", background(0), frame.pixel(0, canvas.getHeight() - 1));
        int next = background(1);
        waitFor("the next background", () -> paint().pixel(0, 0) == next, 15000);

        // The right soft key brings the bar back on its first entry and removes Back.
        press(RIGHT_SOFT);
        assertEquals("Previous Image", selectedLabel());
        assertFalse(paint().texts.contains(UiLabels.back));
    }

    @Test
    public void aboutPutsTheSelectionBackOnTheFirstOption() {
        choose("About");
        assertEquals("Previous Image", selectedLabel());
    }
}
