/*
 * Checks the bar entries that come from the ad SDK with its default switches on. Extra calls
 * openExtraOption and leaves the selection on the first entry. Exit shows the SDK's exit Form, and
 * that form's Exit command ends the MIDlet.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/** The ad SDK's entries of the bar, no ads served; Exit ends the MIDlet. */
public class SdkEntriesTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void theExtraOptionCallsTheSdkAndExitEndsTheMidletFromTheExitScreen() throws Exception {
        assertTrue(printedWhile(() -> choose("Extra")).contains("open extra option"));
        assertEquals("Previous Image", selectedLabel());

        // Once the MIDlet has ended, no other test can use it.
        choose("Exit");
        assertNotSame(canvas, current());
        assertTrue(current() instanceof Form);
        command("Exit");
        waitFor("the MIDlet ends", HeadlessHost::midletEnded, 10000);
    }
}
