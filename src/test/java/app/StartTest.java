/*
 * Checks the first screens: the splash screen, then the month of the phone date with its weekday
 * row and day cells, and the option bar. The bar's eleven entries are read by pressing RIGHT, and
 * the bar wraps at both ends.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start with a 2011 phone date (2011-05-15), the month view and the option bar. */
public class StartTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void splashHandsOverToTheMonthOfThePhoneDate() {
        assertTrue(firstScreen instanceof WelcomeCanvas);
        Frame frame = paint();
        // Paint order is the title, seven weekday initials starting on Monday, and then the days.
        // The second-to-last text is the last day, because the very last one is the bar's selected
        // label.
        assertEquals(Arrays.asList("May 2011", "M", "T", "W", "T", "F", "S", "S", "1"), frame.texts.subList(0, 9));
        assertEquals("31", frame.texts.get(frame.texts.size() - 2));
        // the text colour chosen in Settings, Cyan until the user picks another
        assertEquals(0x00FFFF, frame.colourOf("May 2011"));
        // Today's cell is filled yellow.
        assertTrue("today's cell is filled", frame.count(0xFFFF00) > 0);
    }

    @Test
    public void theBarHasElevenOptionsWithExitLastAndWrapsBothWays() {
        List<String> labels = new ArrayList<String>();
        // Eleven presses visit each entry once and wrap back to the first.
        for (int i = 0; i < 11; i++) {
            labels.add(selectedLabel());
            press(RIGHT);
        }
        assertEquals(Arrays.asList("Previous Image", "Next Image", "Previous Month", "Next Month", "Settings",
                "Slide Show", "About", "Hide Options", "Extra", "Remove Ads", "Exit"), labels);
        assertEquals("Previous Image", selectedLabel());
        // LEFT from the first entry wraps to Exit, and two RIGHT presses from Remove Ads wrap
        // forward again.
        press(LEFT);
        assertEquals("Exit", selectedLabel());
        press(LEFT);
        assertEquals("Remove Ads", selectedLabel());
        press(RIGHT, RIGHT);
        assertEquals("Previous Image", selectedLabel());
    }
}
