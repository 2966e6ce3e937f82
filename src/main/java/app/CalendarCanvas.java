/*
 * Draws a month calendar with a bottom bar of scaled option icons, a timed slide show, or a notice
 * when the phone's year is outside 2010 to 2012, with top and bottom ads placed and painted
 * through AdManager. The constructor reads today's date, loads three banner images and builds the
 * MonthView and SettingsScreen. loadImages must run before the option bar is painted or keys are
 * handled, since paint and keyPressed read icons, labels and cellWidth. keyPressed moves
 * selectedOption across the options and two ad slots, runs the chosen action, changes state and
 * then repaints at once through refresh. A static Timer started in showNotify is shared by all
 * instances, and hideNotify stops it.
 */
package app;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/** CalendarCanvas - Main canvas for the Calendar app */

public final class CalendarCanvas extends Canvas {
    /**
     * Shared by every instance. startTimer creates it only while it is null, and hideNotify
     * cancels it and sets it back to null.
     */
    private static Timer timer;
    /**
     * Read before setFullScreenMode(true) is called, so it holds the width at that moment.
     */
    private static int screenWidth;
   /**
    * Height of the unscaled icon "/0.png". Every icon and banner cell in the option bar is scaled
    * to this height.
    */
   private int imageHeight;
    /**
     * Supplies the display for the exit screen, plus refreshEngine for option 6 and exitApp for
     * state 5.
     */
    CalenderMidlet midlet;
    /**
     * Holds the month grid and its topY offset, plus the monthIndex and the previous, current and
     * next image slots used by options 0 and 1 and by the slide show.
     */
    private MonthView monthView;
    /**
     * Slide-show session. It is created by option 5 and set to null again when the right soft key
     * leaves state 3.
     */
    private CalendarSession animation;
    /**
     * Starts at the current time. Options 2 and 3 move its month and year, then rebuild monthView
     * from it.
     */
    private Calendar calendar;
    /**
     * Index into labels, or labels.length when the bottom ad has focus, labels.length + 1 when the
     * top ad has focus, or -1 when focus starts on an ad with no option chosen.
     */
    int selectedOption = 0;
    // Helper to scale an image to target size
    private static Image scaleImage(Image src, int newWidth, int newHeight) {
    	// A null source gives a blank mutable image of the target size instead of failing.
    	if (src == null) {
    		return Image.createImage(newWidth, newHeight);
    	}
    	int srcHeight = src.getHeight();
    	int srcWidth = src.getWidth();
    	// When the size already matches, the source is returned as it is and no pixels are copied.
    	if ((srcHeight == newHeight) && (srcWidth == newWidth)) {
    		return src;
    	}

    	    // Every source pixel as ARGB, row by row, with a scan length of srcWidth.
    	    int[] rgb = new int[srcWidth * srcHeight];
    	    src.getRGB( rgb, 0, srcWidth, 0, 0, srcWidth, srcHeight );
    	    int[] raw = new int[newWidth * newHeight];

    	    // Nearest-neighbour sampling
    	    for( int y = 0; y < newHeight; y++ ) {
    	      // Offset of the source row to sample. Multiplying before dividing keeps integer
    	      // precision: with srcHeight 20 and newHeight 10, y = 3 gives 3*20/10 = 6, so row 6
    	      // is used.
    	      int eny = y * srcHeight / newHeight * srcWidth;
    	      int yr = y * newWidth;

    	      for( int x = 0; x < newWidth; x++ ) {
    		// Source column x*srcWidth/newWidth. With srcWidth 24 and newWidth 16, x = 5 gives
    		// 120/16 = 7.
    		raw[yr + x] = rgb[eny + x * srcWidth / newWidth];
    	      }
    	    }
    	      
    	     // The true flag keeps the alpha channel, so transparent icon pixels stay transparent
    	     // after scaling.
    	     return Image.createRGBImage(raw, newWidth, newHeight, true);
    }

    /**
     * Only logs the size change. cellWidth, icons and the month grid keep the sizes set in
     * loadImages and the constructor.
     */
    protected final void sizeChanged(int w, int h) {
        System.out.println("HI I M IN SIZE CHANGED");
    }
    /**
     * Starts at 1, so the option bar is the first screen. In state 5 any key press makes
     * keyPressed call exitApp.
     */
    private int state = 1; // 0 = month view, 1 = option bar, 3 = slide show, 5 = unsupported year
    /**
     * Built by loadImages with 9, 10 or 11 slots, one per entry in labels.
     */
    private Image[] icons;
    /**
     * Stays null until loadImages runs. keyReleased and the arrow keys read labels.length.
     */
    private String[] labels = null;
    /**
     * Cleared when keyReleased opens an ad, so a later release does not open an ad a second time.
     */
    private boolean canSelect = true;
    /**
     * When false, paint draws only the notice and the constructor has set state to 5.
     */
    private boolean yearSupported; // true for 2010 to 2012
    /**
     * Ends up as the device default font after construction. It spaces the notice lines, and paint
     * replaces it in state 3.
     */
    private Font smallFont;
    /**
     * Small monospace font used for the label chip above the option bar and for headerHeight.
     */
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
    /**
     * Amount monthView.topY is shifted whenever the option bar is shown or hidden. It starts at 25
     * plus the font height, which is 37 for a 12 px font, and paint later resets it from the bar
     * height.
     */
    private int headerHeight = 25+font.getHeight();
    /**
     * Static banner images loaded in the constructor. loadImages also scales them into the option
     * slots from 8 upward.
     */
    private static Image topBanner;
    private static Image midBanner;
    private static Image bottomBanner;
    /**
     * currentMonth is zero-based and is the month shown. Options 2 and 3 step it, and currentYear
     * keeps its construction value.
     */
    private int currentYear, currentMonth;
    /**
     * Width of one option cell, (width - 35) / icon count. A 240 px screen with 9 icons gives
     * 205/9 = 22.
     */
    private int cellWidth;
    
    /**
     * Together with hasRemoveAds, this tells keyPressed what the indices from 8 upward mean in the
     * current layout.
     */
    private boolean hasExtraOption;
    private boolean hasRemoveAds;
    /**
     * Number of pixels the option bar is raised to clear the bottom ad. It is 0 when ads are off.
     */
    public static int adOffset =0;
    private SettingsScreen settingsScreen;

    /**
     * Sets up the screen from today's date. If any step in the try block throws, the remaining
     * steps are skipped and later fields stay at their defaults, because the catch only reads the
     * exception message.
     */
    public CalendarCanvas(CalenderMidlet _midlet) {
        // Taken before full-screen mode is switched on.
        screenWidth = this.getWidth();
        try {
            this.setFullScreenMode(true);

            this.calendar = Calendar.getInstance();

            // These static banner fields are written through the instance, so building a second
            // canvas replaces them for all instances.
            this.topBanner = Image.createImage("/F.png");

            this.midBanner = Image.createImage("/B.png");

            this.bottomBanner = Image.createImage("/8.png");

            // MONTH is zero-based (0 = January).
            CalendarCanvas.today = this.calendar.get(Calendar.DATE);
            // The static today fields record the date at construction. Options 2 and 3 use them to
            // restore today's day when navigation comes back to this month.
            this.currentYear = (CalendarCanvas.todayYear = this.calendar.get(Calendar.YEAR));
            this.currentMonth = (CalendarCanvas.todayMonth = this.calendar.get(Calendar.MONTH));
            // Only 2010, 2011 and 2012 are accepted. Any other year moves the canvas to state 5.
            if ((this.currentYear == 2010) || (this.currentYear == 2011)
                    || (this.currentYear == 2012)) {
                this.yearSupported = true;
            } else {
                this.yearSupported = false;
                this.state = 5;
            }
            this.midlet = _midlet;
            this.settingsScreen = new SettingsScreen(this);

            // The first month grid shows the month containing the current time.
            final Date now = this.calendar.getTime();
            this.monthView = new MonthView();
            this.monthView.initialize(now, this.getWidth(), this.getHeight());
            // state starts at 1 with the option bar visible, so the grid is raised by
            // headerHeight. Hiding the options later adds it back.
            this.monthView.topY -= this.headerHeight;
            this.smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            // This assignment replaces the one just above it, so the default font is the one kept.
            this.smallFont = Font.getDefaultFont();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Builds the option bar icons and labels for the enabled ad options
    public final void loadImages() {
        // Chooses one of eight layouts from three AdManager flags. In each layout, icons 0 to 7
        // come from "/0.png" to "/7.png" and banners fill any slots left over. Both extra flags
        // give 11 slots, one of them gives 10, and neither gives 9. The Exit label is last in
        // every layout.
        if (!AdManager.adsEnabled()) {
            // With ads off, the bar sits on the bottom edge.
            adOffset = 0;
            if (AdManager.extraOptionEnabled()) {
                if (AdManager.removeAdsEnabled()) {
                    hasExtraOption = true;
                    hasRemoveAds = true;
                    System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>444444444444444444");
                    try {
                        // Eleven cells: a 240 px screen gives 205/11 = 18 px per cell.
                        cellWidth = (getWidth()-35) / 11;
                        icons = new Image[11];
                        // icons.length - 3 is 8, so this loop loads images 0 to 7.
                        for (int i = 0; i < icons.length - 3; i++) {
                            icons[i] = Image.createImage("/" + i + ".png");
                            // The first pass reads the unscaled "/0.png". Later passes read the
                            // scaled icon 0, which already has this same height, so the value does
                            // not change.
                            imageHeight = icons[0].getHeight();
                            icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                        }
                        // The three banners fill slots 8 to 10, scaled to one cell each, so the
                        // icon row has one entry per label.
                        icons[8] =scaleImage(topBanner, cellWidth, imageHeight);
                        icons[9] = scaleImage(midBanner, cellWidth, imageHeight);
                        icons[10] = scaleImage(bottomBanner, cellWidth, imageHeight);
                        // Positions 0 to 7 are the fixed options. They are followed by the extra
                        // option, remove ads and exit, in the order keyPressed expects.
                        labels = new String[] { UiLabels.previousImage,
                                UiLabels.nextImage, UiLabels.previousMonth,
                                UiLabels.nextMonth, UiLabels.settings,
                                UiLabels.slideShow, UiLabels.about,
                                UiLabels.hideOptions, AdManager.extraOptionLabel(), "Remove Ads",UiLabels.exit };
                        }catch (Exception e) {
                    	// If an image fails to load, the remaining loads and the labels assignment
                    	// are skipped. paint skips null icon slots when drawing.
                    	e.printStackTrace();
                        }
                    }
                else {
                    hasExtraOption = true;
                    hasRemoveAds = false;
                    System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>3333333333333");
                    try {
                        // Ten cells: the extra option takes slot 8 and exit takes slot 9.
                        cellWidth = (getWidth()-35) / 10;
                        icons = new Image[10];
                        // icons.length - 2 is 8, so images 0 to 7 are loaded here as well.
                        for (int i = 0; i < icons.length - 2; i++) {
                            System.out.println("loop working ==="+i);
                            icons[i] = Image.createImage("/" + i + ".png");
                            imageHeight = icons[0].getHeight();
                            icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                        }
                        icons[8] =scaleImage(topBanner, cellWidth, imageHeight);
                        // In this layout, slot 9 uses the bottom banner, not the middle one.
                        icons[9] = scaleImage(bottomBanner, cellWidth, imageHeight);
                        labels = new String[] { UiLabels.previousImage,
                                UiLabels.nextImage, UiLabels.previousMonth,
                                UiLabels.nextMonth, UiLabels.settings,
                                UiLabels.slideShow, UiLabels.about,
                                UiLabels.hideOptions, AdManager.extraOptionLabel(),UiLabels.exit };
                        }catch (Exception e) {
                    	e.printStackTrace();
                        }
                    }
                }
            else {
            	// Ads off and no extra option: only remove ads can add a slot.
            	if (AdManager.removeAdsEnabled()) {
                        hasExtraOption = false;
                        hasRemoveAds = true;
                        System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>222222222");
                        try {
                            cellWidth = (getWidth()-35) / 10;
                            icons = new Image[10];
                            for (int i = 0; i < icons.length - 2; i++) {
                        	System.out.println("loop working ==="+i);
                                icons[i] = Image.createImage("/" + i + ".png");
                                imageHeight = icons[0].getHeight();
                                icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                            }
                            // Here the middle banner stands for remove ads at slot 8, and the
                            // bottom banner takes exit at slot 9.
                            icons[8] = scaleImage(midBanner, cellWidth, imageHeight);
                            icons[9] = scaleImage(bottomBanner, cellWidth, imageHeight);
                            labels = new String[] { UiLabels.previousImage,
                                    UiLabels.nextImage, UiLabels.previousMonth,
                                    UiLabels.nextMonth, UiLabels.settings,
                                    UiLabels.slideShow, UiLabels.about,
                                    UiLabels.hideOptions, "Remove Ads" ,UiLabels.exit};
                                }catch (Exception e) {
                            	e.printStackTrace();
                                }
                            }
                            else {
                                hasExtraOption = false;
                                hasRemoveAds = false;
                                System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>1111111");
                                try {
                                    // Nine cells. Exit sits at index 8, which matches the
                                    // !hasExtraOption and !hasRemoveAds branch in keyPressed.
                                    cellWidth = (getWidth()-35) / 9;
                                    icons = new Image[9];
                                    for (int i = 0; i < icons.length-1; i++) {
                                	System.out.println("loop working ==="+i);
                                        icons[i] = Image.createImage("/" + i + ".png");
                                        imageHeight = icons[0].getHeight();
                                        icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                                    }
                                    // With nine slots, only the top banner is needed, for slot 8.
                                    icons[8] =scaleImage(topBanner, cellWidth, imageHeight);
                                    
                                    labels = new String[] { UiLabels.previousImage,
                                            UiLabels.nextImage, UiLabels.previousMonth,
                                            UiLabels.nextMonth, UiLabels.settings,
                                            UiLabels.slideShow, UiLabels.about,
                                            UiLabels.hideOptions,UiLabels.exit };
                                        }catch (Exception e) {
                                    	e.printStackTrace();
                                        }
                                    }
                            	}
         
               }
        else {
            // Ads on: the same four layouts are built, but the bar is first raised above the
            // bottom ad.
            if (AdManager.adsEnabled()) {
                // adOffset is 0 without a bottom ad, and otherwise equals that ad's height, so the
                // bar sits just above it.
                if (!(AdManager.hasBottomAd())) {
                    adOffset = 0;
                }
                else {
                    adOffset = AdManager.getBottomAdHeight();
                }
                    if (AdManager.extraOptionEnabled()) {
                    	if (AdManager.removeAdsEnabled()) {
                            hasExtraOption = true;
                            hasRemoveAds = true;
                            System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>88888888888888");
                            try {
                                // Extra option and remove ads with ads on: 11 cells and the same
                                // slot order as the ads-off case.
                                cellWidth = (getWidth()-35) / 11;
                                icons = new Image[11];
                                for (int i = 0; i < icons.length - 3; i++) {
                            	System.out.println("loop working ==="+i);
                                    icons[i] = Image.createImage("/" + i + ".png");
                                    imageHeight = icons[0].getHeight();
                                    icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                                }
                                icons[8] = scaleImage(topBanner, cellWidth, imageHeight);
                                icons[9] = scaleImage(midBanner, cellWidth, imageHeight);
                                icons[10] = scaleImage(bottomBanner, cellWidth, imageHeight);
                                labels = new String[] { UiLabels.previousImage,
                                        UiLabels.nextImage, UiLabels.previousMonth,
                                        UiLabels.nextMonth, UiLabels.settings,
                                        UiLabels.slideShow, UiLabels.about,
                                        UiLabels.hideOptions, AdManager.extraOptionLabel(),"Remove Ads" ,UiLabels.exit};
                                    }catch (Exception e) {
                                	e.printStackTrace();
                                    }
                                }
                        	else {
                             hasExtraOption = true;
                             hasRemoveAds = false;
                             System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>7777777777777777777");
                                try {
                                    // Extra option only: exit takes index 9, straight after the
                                    // extra option at 8.
                                    cellWidth = (getWidth()-35) / 10;
                                    icons = new Image[10];
                                    for (int i = 0; i < icons.length - 2; i++) {
                                	System.out.println("loop working ==="+i);
                                        icons[i] = Image.createImage("/" + i + ".png");
                                        imageHeight = icons[0].getHeight();
                                        icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                                    }
                                    icons[8] =  scaleImage(topBanner, cellWidth, imageHeight);
                                    icons[9] = scaleImage(bottomBanner, cellWidth, imageHeight);
                                    labels = new String[] { UiLabels.previousImage,
                                            UiLabels.nextImage, UiLabels.previousMonth,
                                            UiLabels.nextMonth, UiLabels.settings,
                                            UiLabels.slideShow, UiLabels.about,
                                            UiLabels.hideOptions, AdManager.extraOptionLabel(),UiLabels.exit};
                                        }catch (Exception e) {
                                    	e.printStackTrace();
                                        }
                                    }
                                }
                    else {
                    	if (AdManager.removeAdsEnabled()) {
                            hasExtraOption = false;
                            hasRemoveAds = true;
                            System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>66666666666666666666");
                            try {
                                // Remove ads only: remove ads at 8, exit at 9.
                                cellWidth = (getWidth()-35) / 10;
                                icons = new Image[10];
                                for (int i = 0; i < icons.length - 2; i++) {
                                	System.out.println("loop working ==="+i);
                                    icons[i] = Image.createImage("/" + i + ".png");
                                    imageHeight = icons[0].getHeight();
                                    icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                                }
                                icons[8] = scaleImage(midBanner, cellWidth, imageHeight);
                                icons[9] = scaleImage(bottomBanner, cellWidth, imageHeight);
                                labels = new String[] { UiLabels.previousImage,
                                        UiLabels.nextImage, UiLabels.previousMonth,
                                        UiLabels.nextMonth, UiLabels.settings,
                                        UiLabels.slideShow, UiLabels.about,
                                        UiLabels.hideOptions, "Remove Ads" ,UiLabels.exit};
                                    }catch (Exception e) {
                                	e.printStackTrace();
                                    }
                            // Returns here, so this layout skips the starting-focus setup below.
                            return;
                                }
                    	else {
                            hasExtraOption = false;
                            hasRemoveAds = false;
                            System.out.println(">>>>>>>>>>>alex>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>5555555555");
                            try {
                                // Plain nine-option layout with ads on. It also returns before the
                                // focus setup.
                                cellWidth = (getWidth()-35) / 9;
                                icons = new Image[9];
                                for (int i = 0; i < icons.length - 1; i++) {
                            	System.out.println("loop working ==="+i);
                                    icons[i] = Image.createImage("/" + i + ".png");
                                    imageHeight = icons[0].getHeight();
                                    icons[i]=scaleImage(icons[i], cellWidth, imageHeight);
                                }
                                icons[8] = scaleImage(topBanner, cellWidth, imageHeight);
                                labels = new String[] { UiLabels.previousImage,
                                        UiLabels.nextImage, UiLabels.previousMonth,
                                        UiLabels.nextMonth, UiLabels.settings,
                                        UiLabels.slideShow, UiLabels.about,
                                        UiLabels.hideOptions,UiLabels.exit };
                                    }catch (Exception e) {
                                	e.printStackTrace();
                                    }
                            return;
                                }
                            }
                // Reached only in the ads-on layouts that include the extra option. With a top ad,
                // focus starts on that ad at -1; otherwise it starts on option 0.
                if (AdManager.adsEnabled()) {
                   if (AdManager.hasTopAd()) {
                	    AdManager.setTopAdSelected(true);
                        this.selectedOption = -1;
                        }
                    else {
                    	this.selectedOption = 0;
                        }
                    }
                    
               }	 
    }

    }
    /**
     * Redraws the whole screen on every call: white background, then the notice or the view for
     * the current state, then ad sizing and the ads last, so they sit on top.
     */
    public final void paint(final Graphics g) {
    	
    	// While CalenderMidlet.active is set, each paint puts focus back to -1 with ads or 0
    	// without. keyPressed clears the flag first, so the reset stops from the next key on.
    	if (CalenderMidlet.active) {
    		if(AdManager.adsEnabled()){
    			 selectedOption = -1;
    		 }else{
    		  selectedOption = 0;
    		 }
    	}
    	
        // Background
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 0, 128);
        // Unsupported year: a black screen with three centred white lines, spaced by the smallFont
        // height plus 2 px.
        if (!yearSupported) {
            // Year not supported, show message
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xFFFFFF);
            g.drawString(UiLabels.calendarTitle, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.TOP);
            g.drawString(UiLabels.pleaseCheck, getWidth()/2, getHeight()/2 + smallFont.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString(UiLabels.phoneDateNote, getWidth()/2, getHeight()/2 + 2*smallFont.getHeight() + 4, Graphics.HCENTER | Graphics.TOP);
        } else {
            // State 0 shows only the month grid, without the option bar.
            if (state == 0) {
                monthView.paintMonth(g);
            }
            // Lay out the ad area
   	     AdManager.layoutAd(getWidth(), getHeight(), 1,getHeight() );
            // State 1 draws the grid first and then the option bar over its lower part.
            if (state == 1) {
                // Paint the month grid first
                monthView.paintMonth(g);
   		     AdManager.layoutAd(getWidth(), getHeight(), 2,getHeight() );

                // The bar top is the screen height less the icon height less 8 (3 px above the
                // icons and 5 px below). A 320 px screen with 20 px icons gives 292.
                int menuBarY = 0;
                // option bar at the bottom of the screen
                menuBarY = getHeight() - (icons[1].getHeight()+3+5);
                // headerHeight becomes the bar height plus the label font height, for example 28 +
                // 12 = 40. The next shift of monthView.topY uses this value.
                headerHeight = (getHeight()-menuBarY)+font.getHeight();
            
          
             // Centres the row, where each cell takes cellWidth plus a 3 px gap. Nine 22 px cells
             // take 225 px, so on a 240 px screen startX = (240 - 225)/2 = 7.
             int startX = (getWidth()-((cellWidth+3)*icons.length))/2;
                g.setColor(0xBEBEBE);
                // With ads on and a bottom ad present, adOffset is taken from getTopAdHeight().
                // With ads off it is 0. Otherwise it keeps its earlier value.
                if(AdManager.adsEnabled()){
             		if(AdManager.hasBottomAd()){  
                	   adOffset=AdManager.getTopAdHeight();
                }
             	}else {
             		adOffset=0;
             	}
                // Grey band behind the icons, starting at the raised bar top.
                g.fillRect(0, menuBarY-adOffset, getWidth(), menuBarY);
                // startX advances on each pass, so when the selected index is reached it is that
                // icon's x position. The label chip is drawn there.
                for (int i = 0; i < icons.length; i++) {
                if (i == selectedOption) {
                	// For the second-to-last option, the chip and its text are shifted 35 px left
                	// and the chip is 2 px wider.
                	if(selectedOption == (icons.length -2)){
                        g.setColor(0x000000);
                        g.fillRoundRect(startX-35, menuBarY-adOffset-(font.getHeight()), font.stringWidth(labels[selectedOption])+2, font.getHeight(), 5, 5);
                		}else{
                		g.setColor(0x000000);
                                   g.fillRoundRect(startX, menuBarY-adOffset-(font.getHeight()), font.stringWidth(labels[selectedOption]), font.getHeight(), 5, 5);
        		     }
                    // The extra option's label is drawn in red; every other label is white.
                    if(labels[selectedOption].equals(AdManager.extraOptionLabel())){
                        g.setColor(0xFF0000);  	
                    }else {
                            g.setColor(0xffffff);
                    }
                                    if(selectedOption == (icons.length -2)){
                                    g.drawString(labels[selectedOption],startX+1-35, menuBarY-adOffset, Graphics.LEFT | Graphics.BOTTOM);
                                    }else{
                                    g.drawString(labels[selectedOption],startX, menuBarY-adOffset, Graphics.LEFT | Graphics.BOTTOM);
                                    }
                    // Green box 2 px wider than the icon on each side and 5 px taller. It is drawn
                    // before the icon so the icon lies on top.
                    g.setColor(0xADFF2F);
                                   g.fillRect(startX-2, menuBarY+1-adOffset,icons[1].getWidth()+4 ,icons[1].getHeight()+5);
                   }
               	  // A slot that failed to load is skipped, but startX still advances, so the later
               	  // icons keep their places.
               	  if (icons[i] != null)
                    g.drawImage(icons[i], startX, menuBarY+3-adOffset , Graphics.TOP | Graphics.LEFT);
                	 // The step uses icon 1's width, which is cellWidth once it has been scaled,
                	 // plus the 3 px gap.
                	 startX = startX + icons[1].getWidth()+3;
                    }
                
             } 
            else if (state == 3) {
                // State 3 is the slide show. Nothing is drawn for it until option 5 has created
                // the session.
                if(animation != null){
                	// Slide show: draw the current image centered, advance every 10 frames
                	g.setColor(0x000000);
                	g.fillRect(0, 0, animation.width, animation.height);
                	if (animation.view.currentImage != null) {
                		g.drawImage(animation.view.currentImage, animation.width/2, animation.height/2, Graphics.HCENTER|Graphics.VCENTER);
                	}
                	// The slide show is driven by paint calls: every 10th paint moves to the next
                	// month, wrapping from 11 to 0, and shows previousImage after
                	// preloadNeighbours(1). A counter of 9 becomes 10, the slide advances, and the
                	// counter goes back to 0.
                	animation.counter++;
                	if (animation.counter == 10) {
                		animation.view.monthIndex++;
                		if (animation.view.monthIndex == 12) animation.view.monthIndex = 0;
                		animation.view.preloadNeighbours(1);
                		animation.view.currentImage = animation.view.previousImage;
                		animation.counter = 0;
                	}
               	  AdManager.layoutAd(getWidth(), getHeight(), 2,getHeight()-20 );
                }

                // A Back label in the bottom-right corner, which the right soft key acts on.
                String text = UiLabels.back;
               
                // smallFont is replaced with the small monospace font here, and it keeps that
                // value after the slide show ends.
                g.setFont(smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL));
                 g.setColor(0x8B8989);
                 if(AdManager.adsEnabled()){
               // With ads on, the label box is lifted by the bottom ad height plus 2 px, so it
               // sits above the ad.
               g.fillRect(this.getWidth() - smallFont.stringWidth(text) - 8, this.getHeight() - smallFont.getHeight()-AdManager.getBottomAdHeight()-2, this.getWidth(), smallFont.getHeight());
                 g.setColor(0x0000FF);
                 if (text != null)
                     g.drawString(text, this.getWidth() - smallFont.stringWidth(text) - 4, this.getHeight() - smallFont.getHeight()-AdManager.getBottomAdHeight()-2, Graphics.TOP
    						| Graphics.LEFT);
                 }else{
                     // Without ads, the box sits on the bottom edge of the screen.
                     g.fillRect(this.getWidth() - smallFont.stringWidth(text) - 8, this.getHeight() - smallFont.getHeight(), this.getWidth(), smallFont.getHeight());
                    
                     g.setColor(0x0000FF);
                     if (text != null)
                         g.drawString(text, this.getWidth() - smallFont.stringWidth(text) - 4, this.getHeight() - smallFont.getHeight(), Graphics.TOP
        						| Graphics.LEFT);   
                 }
    		
}
          
        }
        // Ad heights are capped at 40 px while their widths are kept.
        if(AdManager.getTopAdHeight()>=40){
        	  	AdManager.setTopAdSize(AdManager.getTopAdWidth(),40);
        }
        if(AdManager.getBottomAdHeight()>=40){
     	  	 AdManager.setBottomAdSize(AdManager.getBottomAdWidth(),40);
     }
        System.out.println("printing image");
        // Final ad layout for this frame. The ads are painted after all other content.
        AdManager.layoutAd(getWidth(), getHeight(), 2,getHeight()-2 );

        if(AdManager.adsEnabled()){
         AdManager.paintTopAd(g);	
         AdManager.paintBottomAd(g);
        }
        
       
        // While active is set, the top ad is marked as selected again after each paint.
        if (CalenderMidlet.active) {
           AdManager.setTopAdSelected(true);
          }
    }


    /**
     * Opens the focused ad when the key is released, but only while canSelect is still true. The
     * top ad is checked first and returns, so at most one ad opens for each release.
     */
    public final void keyReleased(int key) {
      
    	 System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>KEY RLEASED<<<selectedOption<<<"+selectedOption);
    	// labels.length + 1 is the top-ad slot, so labels must already have been built by
    	// loadImages.
    	if (AdManager.isTopAdSelected() && canSelect && selectedOption == labels.length+1) {
    		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>KEY RLEASED111111111<<<<<<");
    		canSelect = false;
    		AdManager.openTopAd();
    		return;
    	}
    	// labels.length is the bottom-ad slot.
    	if (AdManager.isBottomAdSelected() && canSelect && selectedOption == labels.length) {
    		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>KEY RLEASED222222222<<<<<<");
    		canSelect = false;
    		AdManager.openBottomAd();
    	}
    	
    }

    /**
     * Handles the -7 soft key (back out of the slide show or the month view), the select keys and
     * the arrow keys, but only while monthView.active is set. Otherwise only KEY_NUM5 does
     * anything, and it turns the view back on.
     */
    protected final void keyPressed(final int key) {
        // Reset active flag on each key interaction
        CalenderMidlet.active = false;
        // Any key other than select, the soft keys and up/down clears the ad selection, so
        // left/right moves off the ads.
        if (key != KEY_NUM5 && key != -5 && key != -6 && key != -1 && key != -2) {
            AdManager.setTopAdSelected(false);
            AdManager.setBottomAdSelected(false);
        }
        
    	// Options 2 and 3 clear monthView.active when they try to go before January 2010 or after
    	// December 2012. Keys then do nothing until KEY_NUM5 is pressed.
    	if (monthView.active) {
    		switch (key) {
            // Right soft key: leaves the slide show, or turns the option bar back on from state 0.
            case -7: //right soft
            	// Cancels the session's timer before dropping the session, so no further slide
            	// ticks run. The grid is raised again to undo the lowering done by option 5, and
            	// loadImages rebuilds the bar from the current ad flags.
            	if (state == 3) {
            		animation.timer.cancel();
            		animation = null;
            		state = 1;
            		monthView.topY -= headerHeight;
            		loadImages();
            		if(AdManager.adsEnabled()){
            	    AdManager.setTopAdSelected(true);
            		selectedOption = -1;
            		}else{
            	     selectedOption = 0;        		
            		}
            		break;
            	}
            	// From the month-only view, the option bar comes back and exitRequested is set.
            	if (state == 0) {
            		System.out.println("In right soft");
            		state = 1;
            	    exitRequested = true;
            	    monthView.topY -= headerHeight;
            		if(AdManager.adsEnabled()){
                	    AdManager.setTopAdSelected(true);
                		selectedOption = -1;
                		}else{
                	     selectedOption = 0;        		
                		}
                		break;
            	}
            	break;
            // Both -6 and -5 act as select for the focused option.
            case -6:
            case -5:
            	System.out.println("ok key--------------- pressed");
            	 System.out.println("selected opton------------------"+selectedOption);
                 
                 // The colour name is loaded again before any option runs.
                 settingsScreen.loadColorName();
                 if (state == 1) {
                 	// Option 0 steps back one image, wrapping month 0 to 11. The order matters:
                 	// previousImage takes currentImage before currentImage takes nextImage.
                 	if (state == 1 && selectedOption == 0) {
                 		monthView.monthIndex--;
                 	    if (monthView.monthIndex < 0) monthView.monthIndex = 11;
                 	   try {
                 		// preload adjacent months then show
                 		 monthView.preloadNeighbours(-1);
                 		 if(monthView.previousImage != null){
                 			 monthView.previousImage = monthView.currentImage;
                 		 }
                 		 if(monthView.nextImage != null){
                 		      monthView.currentImage = monthView.nextImage;
                 		 }
                 	   }catch(Exception ex){
                 		   ex.printStackTrace();
                 	   }
                   	}else if(state == 1 && selectedOption == 1){
                   		// Option 1 mirrors option 0: it wraps 11 to 0, nextImage takes
                   		// currentImage, and then currentImage takes previousImage.
                   		monthView.monthIndex++;
                   		 if (monthView.monthIndex > 11) monthView.monthIndex = 0;
                   		  try{
                   			 monthView.preloadNeighbours(1);
                   			if(monthView.nextImage != null){
                        		 monthView.nextImage = monthView.currentImage;
                        	 }
                        	 if(monthView.previousImage != null){
                        		 monthView.currentImage = monthView.previousImage;
                        	 }
                   		  }catch(Exception ex){
                   			  ex.printStackTrace();
                       	   }
                   		    	
                   	}else if(state == 1 &&  selectedOption == 2){
                   			// Option 2, previous month. From January 2011 or 2012 it wraps to
                   			// December of the year before: January 2011 gives month 11 of 2010.
                   			// January 2010 has no earlier month, so the view is turned off
                   			// instead.
                   			if (currentMonth <= 0) {
                   				if (calendar.get(Calendar.YEAR) == 2011) {
                   					currentMonth =11;
                   					calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);         		    
                   				}else if(calendar.get(Calendar.YEAR) == 2012){
                   					currentMonth =11;
                   					calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);         		    
                   				}else if(calendar.get(Calendar.YEAR) == 2010){
                   					monthView.active = false;
                   				}        		                 		    
                   			} else {
                   				currentMonth--;
                   			}
                   			// Coming back to today's month and year restores today's date. Any
                   			// other month is set to its first day.
                   			if (todayMonth == currentMonth && todayYear == calendar.get(Calendar.YEAR)) {
                   				calendar.set(Calendar.MONTH, todayMonth);        				
                   				calendar.set(Calendar.DATE, today);
                   				calendar.set(Calendar.YEAR , todayYear);        				
                   			}else{
                       			calendar.set(Calendar.MONTH, currentMonth);        				
                   				calendar.set(Calendar.DATE, 1);
                   			}
                   			final Date now = calendar.getTime();   
                   			// As in the constructor, the rebuilt grid is raised by headerHeight
                   			// while the option bar is shown.
                   			monthView.initialize(now, this.getWidth(), this.getHeight());
                   			monthView.topY -= headerHeight;
                   	}else if(state == 1  && selectedOption == 3){
                		 	// Option 3, next month. December 2010 or 2011 wraps to January of the
                		 	// next year, and December 2012 turns the view off.
                		 	if(currentMonth  >= 11){
                		 		if(calendar.get(Calendar.YEAR) == 2012){
                		 			monthView.active = false;
                		 		}else if(calendar.get(Calendar.YEAR) == 2010){
                		 			currentMonth =0;
                		 			calendar.set(Calendar.YEAR , calendar.get(Calendar.YEAR) + 1);    	 
                    	     }else if(calendar.get(Calendar.YEAR) == 2011){
                    		     currentMonth =0;
                    	         calendar.set(Calendar.YEAR , calendar.get(Calendar.YEAR) + 1);    	 
                             }
                     	}else{
                            currentMonth  = currentMonth +1;
                	      }	

                		 	if (currentMonth == todayMonth  && todayYear == calendar.get(Calendar.YEAR)) {
                		 		calendar.set(Calendar.MONTH, todayMonth);        				
                		 		calendar.set(Calendar.DATE, today); 
                		 		calendar.set(Calendar.YEAR , todayYear);        				
                		 	} else{
                		 		calendar.set(Calendar.MONTH, currentMonth);        				
                		 		calendar.set(Calendar.DATE, 1); 
                		 	}
                		 	   
                		 	final Date now = calendar.getTime();   
                		 	monthView.initialize(now, this.getWidth(), this.getHeight());
                		 	monthView.topY -= headerHeight;
                    }else if (state == 1 && selectedOption == 4) {
                        // Option 4 opens the settings screen.
                        settingsScreen.showSettings();
                	} else if (state == 1 && selectedOption == 5) {
                        // Option 5 starts the slide show. With ads on, it marks the app active and
                        // shows the ad screen. The grid is lowered by headerHeight, which the
                        // right soft key later undoes. The session is created only if none exists,
                        // and then state becomes 3.
                        if (AdManager.adsEnabled()) {
                            CalenderMidlet.active
                                    = true;
                            AdManager.showScreen(this);
                        }
                        monthView.topY += headerHeight;
                        if (animation == null) {                     
                              animation = new CalendarSession(this, CalendarCanvas.this.getWidth(), CalendarCanvas.this.getHeight());
                                
                            }

                          state = 3;
                      } else if (state == 1 && selectedOption == 6) {
                          // Option 6: focus goes back to the first option before the midlet call.
                          selectedOption = 0;
                          midlet.refreshEngine();
                    }else if(state == 1 && selectedOption == 7){
                    	 // Option 7 hides the options: state becomes 0, exitRequested is cleared,
                    	 // and the grid moves back down by headerHeight.
                    	 if (AdManager.adsEnabled()) {
                             CalenderMidlet.active
                                     = true;
                         }
                         if (state == 1) {
                             state = 0;
                             exitRequested = false;
                             monthView.topY += headerHeight;
                         }
                    }   	
                 	// Options 8 and up depend on the layout from loadImages. hasExtraOption means
                 	// the extra option sits at 8. hasRemoveAds means remove ads follows it. Exit is
                 	// always the last index.
                 	if(!hasExtraOption){
                     		if(!hasRemoveAds){
                     			// Nine-option layout, where 8 is exit. With ads on, the exit
                     			// screen is shown through AdManager; otherwise it is set straight
                     			// on the display.
                     			if ((state == 1) && (selectedOption == 8) && AdManager.adsEnabled()) {
                    	   		  		AdManager.showScreen(AdManager.getExitScreen());
                    	   		  		} else if ((state == 1) && (selectedOption == 8)&& !(AdManager.adsEnabled())) {
                    	   		  			selectedOption = 0;
                    	   		  			midlet.display.setCurrent(AdManager.getExitScreen());
                    	   		  			} 
                     			
             		      	}else{
                     			// Remove ads at 8 resets the engine, and exit moves to 9.
                     			if ((state == 1) && (selectedOption == 8)) {
             	                    CalenderMidlet.resetEngine();
             	                } else if ((state == 1) && (selectedOption == 9) && AdManager.adsEnabled()) {
             	               		  AdManager.showScreen(AdManager.getExitScreen());
             	              } else if ((state == 1) && (selectedOption == 9)&& !(AdManager.adsEnabled())) {
             	               		  selectedOption = 0;
             	               		  midlet.display.setCurrent(AdManager.getExitScreen());
             	           			}
                    		}
                 	}else{
                     		if(!hasRemoveAds){
                     			// The extra option is at 8 in both of its layouts. With ads on,
                     			// focus goes to -1 and active is set before the option opens.
                     			if (selectedOption == 8) {
            	                    if (AdManager.adsEnabled()) {
            	                        CalenderMidlet.active
            	                                = true;
            	                        selectedOption = -1;
            	                    } else {
            	                        selectedOption = 0;
            	                    }
            	                    AdManager.openExtraOption();
            	                } else if ((state == 1) && (selectedOption == 9) && AdManager.adsEnabled()) {
            	                		AdManager.showScreen(AdManager.getExitScreen());
            	              } else if ((state == 1) && (selectedOption == 9) && !(AdManager.adsEnabled())) {
            	                		selectedOption = 0;
            							midlet.display.setCurrent(AdManager.getExitScreen());
            								}		
                    		}else{
                    			if (selectedOption == 8) {
            	                    if (AdManager.adsEnabled()) {
            	                        CalenderMidlet.active
            	                                = true;
            	                        selectedOption = -1;
            	                    } else {
            	                        selectedOption = 0;
            	                    }
            	                    AdManager.openExtraOption();
            	                }else{
            	                	// With both extras, remove ads is at 9 and exit is at 10.
            	                	if ((state == 1) && (selectedOption == 9)) {
            	 	                    CalenderMidlet.resetEngine();
            	 	                } else if ((state == 1) && (selectedOption == 10) && AdManager.adsEnabled()) {
            	 	               		  AdManager.showScreen(AdManager.getExitScreen());
            	 	              } else if ((state == 1) && (selectedOption == 10)&& !(AdManager.adsEnabled())) {
            	 	               		  selectedOption = 0;
            	 	               		  midlet.display.setCurrent(AdManager.getExitScreen());
            	 	           			}
                    		}  
         		   }
                 	}
                 
                 }
                 	// This check sits outside the state 1 block. So with ads on, select also opens
                 	// whichever ad holds focus in any state, after any option action has run.
                 	if (AdManager.adsEnabled()) {
                 		// Open the selected ad
                        if (AdManager.isTopAdSelected()) {    // top ad kind
                            if (AdManager.hasTopAd()) {
                            	 AdManager.openTopAd();
                            }
                        } else if (AdManager.isBottomAdSelected()) {     // Bottom ad kind
                            if (AdManager.hasBottomAd()) {
                                AdManager.openBottomAd();
                            }
                        }
                    }
                 
                 
            	break;
            case -4:// right
            	System.out.println("selected opton------------------"+selectedOption);
            	// Right moves through the options in order. After the last option it goes to the
            	// bottom ad (labels.length), then the top ad (labels.length+1), then back to 0.
            	// Ads that are not present are skipped.
            	if (state == 1) {
                    // With 9 labels, repeated right presses from 8 go to 9 (bottom ad), then 10
                    // (top ad), then 0, skipping any ad that is not present.
                    if (selectedOption == (labels.length - 1)) {
                        if (AdManager.hasBottomAd()) {
                        	AdManager.setBottomAdSelected(true);
                            selectedOption = labels.length;
                        } else if (AdManager.hasTopAd()) {
                        	AdManager.setTopAdSelected(true);
                            selectedOption = labels.length + 1;
                        } else {
                            selectedOption = 0;
                        }
                    } else if (selectedOption == labels.length) {
                        if (AdManager.hasTopAd()) {
                        	AdManager.setTopAdSelected(true);
                            selectedOption = labels.length + 1;
                        } else {
                            selectedOption = 0;
                        }
                    } else if (selectedOption == labels.length + 1) {
                        selectedOption = 0;
                    } else {
                        selectedOption++;
                    }
                }
            	// In the slide show, right only moves focus between ads: the top ad if present,
            	// otherwise the bottom ad.
            	if (state == 3) {
                    if (AdManager.adsEnabled()) {
                        if (AdManager.hasTopAd()) {
                        	AdManager.setTopAdSelected(true);
                        	AdManager.setBottomAdSelected(false);
                            
                        } else {
                        	AdManager.setBottomAdSelected(true);
                        	AdManager.setTopAdSelected(false);
                        }
                    }
                }
        	
            	break;
            case -3: // left
            	  System.out.println("selected opton------------------"+selectedOption);
            	  // Left is the reverse of right. From 0 it goes to the top ad, then the bottom ad,
            	  // then the last option.
            	  if (state == 1) {
                      // Also catches -1, so from the starting top-ad focus, left goes to
                      // labels.length + 1 when a top ad exists.
                      if (selectedOption <= 0) {
                          if (AdManager.hasTopAd()) {
                          	AdManager.setTopAdSelected(true);
                              selectedOption = labels.length + 1;
                          } else if (AdManager.hasBottomAd()) {
                          	AdManager.setBottomAdSelected(true);
                              selectedOption = labels.length;
                          } else {
                              selectedOption = labels.length - 1;
                          }
                      } else if (selectedOption == (labels.length + 1)) {
                          if (AdManager.hasBottomAd()) {
                          	AdManager.setBottomAdSelected(true);
                              selectedOption = labels.length;
                          } else {
                              selectedOption = labels.length - 1;
                          }
                      } else if (selectedOption == labels.length) {
                          selectedOption = labels.length - 1;
                      } else {
                          selectedOption--;
                      }
                  }
            	  // Left in the slide show behaves like right: the top ad if present, otherwise
            	  // the bottom ad.
            	  if (state == 3) {
                      if (AdManager.adsEnabled()) {
                          if (AdManager.hasTopAd()) {
                          	AdManager.setTopAdSelected(true);
                          	AdManager.setBottomAdSelected(false);
                          } else {
                          	AdManager.setBottomAdSelected(true);
                          	AdManager.setTopAdSelected(false);
                          }
                      }
                  }
            	break;
            case -2: // down
            	System.out.println("selectedOption----------------"+selectedOption);
            	// In states other than 0, down selects the bottom ad if it is present and not
            	// already selected, otherwise the top ad, otherwise it clears both. With 9 labels,
            	// option 3 becomes 9.
            	if (state != 0) {
    				if (AdManager.hasBottomAd() && !(AdManager.isBottomAdSelected())) {
    					AdManager.setTopAdSelected(false);
    					AdManager.setBottomAdSelected(true);
    					// Up and down toggle between the two ads. Only selections 0 to 5
    					// (down) or 0 to 8 (up) jump to an ad sentinel. Other values fall back
    					// to -1.
    					if (selectedOption >= 0 && selectedOption <= 5) {
    						selectedOption = labels.length;
    					} else {
    						selectedOption = -1;
    					}

    				} else if (AdManager.hasTopAd() && !(AdManager.isTopAdSelected())) {
    					AdManager.setTopAdSelected(true);
    					AdManager.setBottomAdSelected(false);
    					if (selectedOption >= 0 && selectedOption <= 5) {
    						selectedOption = labels.length + 1;
    					} else {
    						selectedOption = -1;
    					}
    				} else {
    					AdManager.setTopAdSelected(false);
    					AdManager.setBottomAdSelected(false);
    				}
            	}else if(state == 0){
            		// In the month-only view, down toggles ad focus. selectedOption is reset to 0
            		// only when the bottom ad takes focus.
            		if (AdManager.hasBottomAd() && !(AdManager.isBottomAdSelected())) {
    					AdManager.setTopAdSelected(false);
    					AdManager.setBottomAdSelected(true);
    					selectedOption = 0;
    				} else if (AdManager.hasTopAd() && !(AdManager.isTopAdSelected())) {
    					AdManager.setTopAdSelected(true);
    					AdManager.setBottomAdSelected(false);

    				} else {
    					AdManager.setTopAdSelected(false);
    					AdManager.setBottomAdSelected(false);
    				}
            	}
				
            	
            	break;
            case -1: // up
				// Up mirrors down but prefers the top ad, and accepts options 0 to 8. With 9
				// labels, exit at 8 becomes 10.
				if (state != 0) {
					if (AdManager.hasTopAd() && !(AdManager.isTopAdSelected())) {
						System.out.println("Top ads selected----------" + !AdManager.isTopAdSelected());
						AdManager.setTopAdSelected(true);
						AdManager.setBottomAdSelected(false);
						if (selectedOption >= 0 && selectedOption <= 8) {
							selectedOption = labels.length + 1;
						} else {
							selectedOption = -1;
						}
					} else if (AdManager.hasBottomAd() && !(AdManager.isBottomAdSelected())) {
						System.out.println("Bottom ads selected");
						AdManager.setTopAdSelected(false);
						AdManager.setBottomAdSelected(true);
						if (selectedOption >= 0 && selectedOption <= 8) {
							selectedOption = labels.length;
						} else {
							selectedOption = -1;
						}
					} else {
						AdManager.setTopAdSelected(false);
						AdManager.setBottomAdSelected(false);
					}
				} else if (state == 0) {
					// In the month-only view, up resets selectedOption to 0 whenever either ad
					// takes focus.
					if (AdManager.hasTopAd() && !(AdManager.isTopAdSelected())) {
						AdManager.setTopAdSelected(true);
						AdManager.setBottomAdSelected(false);
						selectedOption = 0;
					} else if (AdManager.hasBottomAd() && !(AdManager.isBottomAdSelected())) {
						AdManager.setBottomAdSelected(true);
						AdManager.setTopAdSelected(false);
						selectedOption = 0;
					} else {
						AdManager.setTopAdSelected(false);
						AdManager.setBottomAdSelected(false);
					}
				}
            	break;
            default:
            	break;
        }
        }else if (key == KEY_NUM5) {

            // Turns key handling back on after options 2 or 3 reached the end of the supported
            // range.
            monthView.active = true;

        }
        // In state 0, the key also goes to the month grid after the switch. In state 5, any key
        // exits the app.
        if (state == 0) {
            monthView.handleKey(key);
        } else if (state == 5) {
            midlet.exitApp();
        }
        refresh();
    }
    /**
     * repaint queues a paint, and serviceRepaints waits for it to finish. The state changed by
     * keyPressed is therefore on screen before key handling returns.
     */
    final void refresh() {
        System.out.println("in -------------------my paint");
        repaint();
        this.serviceRepaints();

    }

    /**
     * Runs only while the shared timer is null, so repeated showNotify calls do not stack timers.
     * The task first runs after 500 ms and then every 1000 ms.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            ControllerRefreshTask task = new ControllerRefreshTask(this);
            timer.schedule(task, 500, 1000);
        }
    }

    /**
     * Set once in the constructor. The day is 1-based and the month is zero-based.
     */
    public static int today;
    public static int todayMonth;
    public static int todayYear;
    /**
     * Set when the right soft key leaves the month-only view, and cleared when option 7 hides the
     * options.
     */
    public static boolean exitRequested = false;
    
    /**
     * Counts timer ticks between ad refreshes.
     */
    private int adTicks = 0;
    /**
     * Each tick increments the counter, may refresh the ads and reset the counter, then queues a
     * repaint.
     */
    final void onTimerTick() {
        adTicks++;
        if ((adTicks % AdManager.getRefreshInterval()) >= 0) {
        	 System.out.println("Ads are updated-----------------------------");
            AdManager.refreshAds();
            adTicks = 0;
        }
        // Unlike refresh, this only queues the paint and does not wait for it.
        this.repaint();
    }

    /**
     * The refresh timer is started whenever the canvas becomes visible.
     */
    protected final void showNotify() {
        this.startTimer();
    }

    /**
     * The timer keeps running while the extra option is enabled. Otherwise it is cancelled and set
     * to null, because a cancelled java.util.Timer cannot take new tasks, so the next showNotify
     * creates a new one.
     */
    protected final void hideNotify() {
        if (!AdManager.extraOptionEnabled()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
