/*
 * Drives Hide Options, where the bar disappears and the arrow keys move the selected day through
 * the months. Cells are told apart by the colour recorded for their text: red marks the selected
 * day, and cyan is used for the other days. The right soft key brings the bar back. The test then
 * pages with Next Month to the last supported month to check that the days cannot step past it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Hide Options: the month alone, its selected day moved by the arrows. Phone date 2011-05-15. */
public class HideOptionsTest extends HeadlessHost {

    /**
     * These are the colours that Frame records for each drawString call.
     */
    private static final int SELECTED = 0xFF0000, TEXT = 0x00FFFF;

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void theArrowsMoveTheSelectedDayAcrossMonthsAndYearsUpToTheEndOf2012() throws Exception {
        choose("Hide Options");
        Frame frame = paint();
        assertFalse(frame.texts.contains("Hide Options"));
        assertEquals(SELECTED, frame.colourOf("15"));

        // RIGHT and LEFT move one day and DOWN and UP move a week. From 15 the selection goes to
        // 16, then 23, then 22, then back to 15.
        press(RIGHT);
        frame = paint();
        assertEquals(SELECTED, frame.colourOf("16"));
        assertEquals(TEXT, frame.colourOf("15"));
        press(DOWN);
        assertEquals(SELECTED, paint().colourOf("23"));
        press(LEFT);
        assertEquals(SELECTED, paint().colourOf("22"));
        press(UP);
        assertEquals(SELECTED, paint().colourOf("15"));

        // Three DOWNs from 15 reach 22, 29 and then 36, which is 36 − 31 = 5 of the next month.
        // The background pixel at (0, 0) changes along with the month.
        int may = paint().pixel(0, 0);
        press(DOWN, DOWN, DOWN);
        frame = paint();
        assertEquals("June 2011", frame.texts.get(0));
        assertEquals(SELECTED, frame.colourOf("5"));
        assertTrue("the background follows the month", frame.pixel(0, 0) != may);

        press(RIGHT_SOFT);
        assertEquals("Previous Image", selectedLabel());
        press(RIGHT);
        assertEquals("the bar takes the arrows again", "Next Image", selectedLabel());

        choose("Next Month");
        for (int i = 0; i < 20 && !"December 2012".equals(title()); i++) {
            press(SELECT);
        }
        choose("Hide Options");
        press(UP, UP, UP);
        assertEquals("November 2012", title());
        press(DOWN, DOWN, DOWN);
        assertEquals("December 2012", title());
        // DOWN is pressed at most six times, until the info box appears. The step that would leave
        // the last month is refused, and the title stays the same.
        for (int i = 0; i < 6 && !infoBox(); i++) {
            press(DOWN);
        }
        frame = paint();
        assertEquals("a step into 2013 is taken back", "December 2012", frame.texts.get(0));
        assertTrue(frame.texts.contains(UiLabels.invalidDate));
        // While the box is shown, arrow keys leave it open. KEY_5 closes it.
        press(DOWN);
        assertTrue("the box holds the keys", infoBox());
        press(KEY_5);
        assertFalse(infoBox());
    }
}
