/*
 * Checks the Settings form's colour list, what Ok saves and what Cancel leaves alone. restart
 * imitates a new start by building another SettingsScreen on the same canvas. It reads back the
 * static colorName and the form's preselected entry, then cancels that form.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/** Settings: the text colour, kept in two record stores (empty at this start). */
public class SettingsTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    private static ChoiceGroup colours() {
        return (ChoiceGroup) ((Form) current()).get(0);
    }

    private static String preselected() {
        return colours().getString(colours().getSelectedIndex());
    }

    /** The colour name a new start reads back, and the one its form preselects. */
    private static String[] restart() throws Exception {
        // colorName is cleared first, so the value read afterwards is whatever the new
        // SettingsScreen set, not a value left over from before.
        SettingsScreen.colorName = "";
        SettingsScreen settings = new SettingsScreen(canvas);
        String name = SettingsScreen.colorName;
        settings.showSettings();
        settle();
        String[] read = {name, preselected()};
        // Cancel closes the form and returns to the calendar, so the next test starts from the
        // canvas.
        command("Cancel");
        return read;
    }

    @Test
    public void theFirstFormMarksTheColourInUseAndOkIsWhatARestartReadsBack() throws Exception {
        int cyan = paint().colourOf("May 2011");
        choose("Settings");
        assertEquals("Cyan", preselected());
        assertEquals(0x00FFFF, cyan);

        // Index 5 is read back as "Red", and the title is then painted 0xFF0000.
        colours().setSelectedIndex(5, true);
        command("Ok");
        assertSame(canvas, current());
        assertEquals(0xFF0000, paint().colourOf("May 2011"));
        String[] read = restart();
        assertEquals("Red", read[0]);
        assertEquals("Red", read[1]);
    }

    @Test
    public void cancelReturnsToTheCalendarWithNothingSaved() throws Exception {
        int colour = paint().colourOf("May 2011");
        String[] before = restart();
        choose("Settings");
        // Picks index 9, or 10 when 9 is already selected, so the choice always differs from the
        // stored one.
        colours().setSelectedIndex(colours().getSelectedIndex() == 9 ? 10 : 9, true);
        command("Cancel");
        assertSame(canvas, current());
        assertEquals(colour, paint().colourOf("May 2011"));
        String[] after = restart();
        assertEquals(before[0], after[0]);
        assertEquals(before[1], after[1]);
    }
}
