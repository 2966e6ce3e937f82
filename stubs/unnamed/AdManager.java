/*
 * Stand-in for the ad SDK the MIDlet links against; the real SDK is not part of this project.
 * It reaches no ad server: by default it serves no banners, its purchase (Remove Ads) always
 * answers unpaid, and it only holds what the app hands it. The static switches below turn
 * blank banners on for a test.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager {

    /** Switches that serve blank banners; off, as no ad server is reached here. */
    public static boolean topAdServed = false;
    public static boolean bottomAdServed = false;
    /** The SDK's own entries of the option bar. */
    public static boolean extraOption = true;
    public static boolean removeAds = true;

    private static MIDlet midlet;
    private static Displayable nextScreen;
    private static boolean topAdSelected, bottomAdSelected, adVisible;
    private static int topAdWidth = 160, topAdHeight = 30, bottomAdWidth = 160, bottomAdHeight = 30;
    private static int topAdX, topAdY, bottomAdX, bottomAdY;

    public AdManager(MIDlet midlet, Displayable nextScreen) {
        AdManager.midlet = midlet;
        AdManager.nextScreen = nextScreen;
    }

    public static void configure(int width, int height, int mode, int y) {
    }

    public static void start() {
    }

    /** Hands the display over to the screen given at construction. */
    public static void release() {
        showScreen(nextScreen);
    }

    public static void showScreen(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static Displayable getExitScreen() {
        Form form = new Form("Exit");
        form.append("Thank you");
        form.addCommand(new Command("Exit", Command.EXIT, 1));
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                midlet.notifyDestroyed();
            }
        });
        return form;
    }

    public static String getDeviceModel() {
        return System.getProperty("microedition.platform");
    }

    public static void refresh() {
    }

    public static void refreshAds() {
    }

    /** Remove Ads is a purchase; no payment is taken here, so the ads stay. */
    public static void reset() {
        System.out.println("AdManager: Remove Ads not purchased");
    }

    public static int getRefreshInterval() {
        return 30;
    }

    public static boolean adsEnabled() {
        return topAdServed || bottomAdServed;
    }

    public static boolean hasTopAd() {
        return topAdServed;
    }

    public static boolean hasBottomAd() {
        return bottomAdServed;
    }

    public static boolean extraOptionEnabled() {
        return extraOption;
    }

    public static boolean removeAdsEnabled() {
        return removeAds;
    }

    public static String extraOptionLabel() {
        return "Extra";
    }

    public static void openExtraOption() {
        System.out.println("AdManager: open extra option");
    }

    public static void openTopAd() {
        System.out.println("AdManager: open top ad");
    }

    public static void openBottomAd() {
        System.out.println("AdManager: open bottom ad");
    }

    public static boolean isAdVisible() {
        return adVisible;
    }

    public static void setAdVisible(boolean visible) {
        adVisible = visible;
    }

    public static boolean isTopAdSelected() {
        return topAdSelected;
    }

    public static void setTopAdSelected(boolean selected) {
        topAdSelected = selected;
    }

    public static boolean isBottomAdSelected() {
        return bottomAdSelected;
    }

    public static void setBottomAdSelected(boolean selected) {
        bottomAdSelected = selected;
    }

    public static int getTopAdWidth() {
        return topAdWidth;
    }

    public static int getTopAdHeight() {
        return topAdHeight;
    }

    public static void setTopAdSize(int width, int height) {
        topAdWidth = width;
        topAdHeight = height;
    }

    public static int getBottomAdWidth() {
        return bottomAdWidth;
    }

    public static int getBottomAdHeight() {
        return bottomAdHeight;
    }

    public static void setBottomAdSize(int width, int height) {
        bottomAdWidth = width;
        bottomAdHeight = height;
    }

    /** The top ad sits at the top, centred; the bottom ad ends at bottomY. */
    public static void layoutAd(int width, int height, int mode, int bottomY) {
        topAdX = (width - topAdWidth) / 2;
        topAdY = 0;
        bottomAdX = (width - bottomAdWidth) / 2;
        bottomAdY = bottomY - bottomAdHeight;
    }

    public static void paintTopAd(Graphics g) {
        if (topAdServed) {
            paintAd(g, topAdX, topAdY, topAdWidth, topAdHeight, topAdSelected);
        }
    }

    public static void paintBottomAd(Graphics g) {
        if (bottomAdServed) {
            paintAd(g, bottomAdX, bottomAdY, bottomAdWidth, bottomAdHeight, bottomAdSelected);
        }
    }

    private static void paintAd(Graphics g, int x, int y, int width, int height, boolean selected) {
        g.setColor(0xF0F0F0);
        g.fillRect(x, y, width, height);
        g.setColor(selected ? 0xFF0000 : 0x808080);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
