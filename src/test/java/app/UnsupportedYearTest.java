package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs on the real clock: a phone year past 2012. */
public class UnsupportedYearTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void aPhoneYearOutsideTheCalendarShowsTheMessageAndAnyKeyEndsTheMidlet() throws Exception {
        // The message only shows for a phone year outside the calendar, so the test needs the
        // clock past 2012.
        assertTrue(Calendar.getInstance().get(Calendar.YEAR) > 2012);
        // Only these three texts are painted: no month and no option bar.
        assertEquals(Arrays.asList("Calender for 2009-10", "Please check", "Your phone date."), paint().texts);
        // no settle: the key ends the MIDlet, and a repaint after that may never be served
        displayAccess().keyPressed(KEY_5);
        // Any key ends the MIDlet, so only its end is awaited.
        waitFor("the MIDlet ends", HeadlessHost::midletEnded, 10000);
    }
}
