/*
 * Checks the option bar and the arrow keys when the ad SDK reports both banners served, and how
 * the bar follows the SDK's Extra and Remove Ads switches. All tests share one running MIDlet,
 * started once for the class. Each test therefore calls choose("About") to put the selection back
 * on the bar's first entry before or after it works.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdManager;

/** Both banners served (the stand-in's switches, set before the start). Phone date 2011-05-15. */
public class AdsTest extends HeadlessHost {

    @BeforeClass
    public static void start() throws Exception {
        // These switches are set before startMidlet, so both banners are already served when the
        // MIDlet first paints.
        AdManager.topAdServed = true;
        AdManager.bottomAdServed = true;
        startMidlet();
    }

    /** The bar's labels from the first to Exit, once the slide show has handed the bar back. */
    private static List<String> barAfterSlideShow(boolean extraOption, boolean removeAds) {
        // The switches are static and change at once, but the test reads the bar only after the
        // slide show has hidden it and handed it back.
        AdManager.extraOption = extraOption;
        AdManager.removeAds = removeAds;
        choose("Slide Show");
        press(RIGHT_SOFT, RIGHT);
        List<String> labels = new ArrayList<String>();
        labels.add(selectedLabel());
        // The loop stops at Exit, or after 12 labels if Exit never comes. The longest list
        // expected here has 10 labels, so the cap is never reached when the bar is right.
        while (!labels.get(labels.size() - 1).equals(UiLabels.exit) && labels.size() < 12) {
            press(RIGHT);
            labels.add(selectedLabel());
        }
        // About puts the selection back on the first entry, so the next call and the next test
        // start from there.
        choose("About");
        return labels;
    }

    @Test
    public void theBarOffersTheSdkEntriesItsFlagsEnableWithExitLast() {
        // A worked example of the expected lists: the 8 own entries are followed by Exit at index
        // 8. Remove Ads is inserted at 8, just before Exit. Then set turns that slot into Extra.
        // Last, Remove Ads goes in at 9, giving Extra, Remove Ads, Exit.
        List<String> own = Arrays.asList("Previous Image", "Next Image", "Previous Month", "Next Month", "Settings",
                "Slide Show", "About", "Hide Options");
        List<String> expected = new ArrayList<String>(own);
        expected.add("Exit");
        assertEquals(expected, barAfterSlideShow(false, false));
        expected.add(8, "Remove Ads");
        assertEquals(expected, barAfterSlideShow(false, true));
        expected.set(8, "Extra");
        assertEquals(expected, barAfterSlideShow(true, false));
        expected.add(9, "Remove Ads");
        assertEquals(expected, barAfterSlideShow(true, true));
    }

    @Test
    public void theArrowsReachBothAdsAndReleaseOrSelectOpensTheSelectedOne() {
        // From the first entry, DOWN selects the bottom ad. The captured output shows that this
        // same press reached the SDK's openBottomAd.
        choose("About");
        assertTrue(printedWhile(() -> press(DOWN)).contains("open bottom ad"));
        assertTrue(AdManager.isBottomAdSelected());
        // A second DOWN moves from the bottom ad to the top ad and clears the bottom selection.
        // SELECT then opens the top ad, and RIGHT leaves the ads for the bar's first entry.
        press(DOWN);
        assertTrue(AdManager.isTopAdSelected());
        assertFalse(AdManager.isBottomAdSelected());
        assertTrue(printedWhile(() -> press(SELECT)).contains("open top ad"));
        press(RIGHT);
        assertEquals("Previous Image", selectedLabel());

        // UP walks the ads the other way round, top ad first and then bottom ad. LEFT does the
        // same, and its third press wraps to the bar's last entry, Exit.
        press(UP);
        assertTrue(AdManager.isTopAdSelected());
        press(UP);
        assertTrue(AdManager.isBottomAdSelected());
        press(RIGHT);
        assertEquals("back on the first entry", "Previous Image", selectedLabel());
        press(LEFT);
        assertTrue(AdManager.isTopAdSelected());
        press(LEFT);
        assertTrue(AdManager.isBottomAdSelected());
        press(LEFT);
        assertEquals(UiLabels.exit, selectedLabel());
    }

    @Test
    public void removeAdsIsUnpaidAndTheAdsStay() {
        choose("About");
        // The top banner is laid out at y 0 and centred, so the pixel at half the width in row 1
        // lies inside it.
        int topAd = paint().pixel(canvas.getWidth() / 2, 1);
        // Remove Ads answers unpaid, so the selection stays on it, the banner pixel keeps its
        // colour and adsEnabled stays true.
        choose("Remove Ads");
        assertEquals("Remove Ads", selectedLabel());
        assertEquals(topAd, paint().pixel(canvas.getWidth() / 2, 1));
        assertTrue(AdManager.adsEnabled());
    }
}
