/*
 * Draws one month as a Monday-first grid over a background image and moves a selected day with
 * keys. initialize must run first: it creates the Calendar, sets the selected date through
 * updateWeekCount and derives cell and header sizes, after which computeLayout places the grid
 * vertically. handleKey feeds shiftByDays, which moves timeMillis, recomputes the row count, swaps
 * month images on a month change and refuses years outside 2010 to 2012 by stepping back and
 * clearing active. paintMonth reads the calendar, the today fields and adOffset of CalendarCanvas,
 * and SettingsScreen.colorName for the text colour.
 */
package app;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Class to manage the look and feel of the first view of the calendar. 
 * Main feature is the selection of the date inside the month.
 */
final class MonthView {

    /**
     * Background image drawn centred behind the grid; the first one is loaded in initialize, later
     * ones are taken from the neighbour images on month changes.
     */
    public Image currentImage;
    /**
     * Indexed directly by Calendar.MONTH (0 for January), so the order must follow the calendar
     * months; the label strings are copied in once, when the class loads.
     */
    private static String[] monthNames = new String[]{UiLabels.january, UiLabels.february, UiLabels.march, UiLabels.april, UiLabels.may, UiLabels.june, UiLabels.july, UiLabels.august, UiLabels.september, UiLabels.october, UiLabels.november, UiLabels.december};
    /**
     * One initial per grid column, Monday first, matching the column order that firstWeekdayOffset
     * produces.
     */
    private static String[] weekdayLabels = new String[]{UiLabels.mondayInitial, UiLabels.tuesdayInitial, UiLabels.wednesdayInitial, UiLabels.tuesdayInitial, UiLabels.fridayInitial, UiLabels.saturdayInitial, UiLabels.saturdayInitial};
    private int displayDay = 0;
    /**
     * Pixels added above and below text in each cell and header row; the height formulas double
     * it.
     */
    private int padding = 1;
    /**
     * Thickness in pixels of the grid lines, which also separate the cells.
     */
    private int gap = 1;
    private int gridColor = 0x000ff;
    /** Font for the weekday initials (small font)*/
    private Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /** Font for the month title (medium bold)*/
    private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /** Font for the day numbers and the info box*/
    private Font dayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int counter = 0;
    /** Color of the highlighted day cell */
    private int todayColor = 0xffff00;
    /** Color set for the selected day */
    private int selectedColor = 0xff0000;
    /**
     * Full grid width, seven cells plus eight gaps; with a 240 pixel view, (34 + 1) * 7 + 1 = 246.
     */
    private int gridWidth = 0;
    /**
     * Height of the header, the weekday row and all week rows, set by computeLayout.
     */
    private int totalHeight = 0;
    private int headerHeight = 0;
    private int weekdayHeight = 0;
    private int cellWidth = 0;
    private int cellHeight = 0;
    /** The selected date expressed in millis */
    private long timeMillis = 0;
    /** The calendar */
    private Calendar calendar = null;
    /**
     * Rows the selected month needs, set by updateWeekCount; with offsets 0 to 6 and 28 to 31 days
     * it is always 4, 5 or 6.
     */
    private int weekRows = 0;
    private int spareInt = 0;
    /**
     * Vertical base for the title, labels and grid; computeLayout overwrites the starting 200.
     */
    int topY = 200;
    /**
     * Together with 2011 and 2012 in shiftByDays, this sets the only years the view can move into.
     */
    private int firstYear = 2010;
    boolean active = true;
    /**
     * Shared by all instances, so the first background image is loaded once until some code sets
     * this back to false.
     */
    static boolean imageLoaded = false;
    /**
     * Month counter naming the background files under /c1/; it starts at 0 and is stepped modulo
     * 12 on each month change, apart from the calendar's own month.
     */
    int monthIndex = 0;
    private int viewWidth;
    private int viewHeight;
    private String monthName = null;
    public Image previousImage;
    public Image nextImage;
    private int textRed = 0;
    private int textGreen = 0;
    private int textBlue = 0;
    /**
     * Guards preloadNeighbours against running again while it is loading.
     */
    private boolean busy = false;
    
    
    private boolean firstPaint = true;

    /**
     * Constructor
     */
    public MonthView() {
        // Resets the fields to the same values as their initialisers; the static imageLoaded is
        // not touched here.
        dayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        counter = 0;
        todayColor = 0xffff00;
        selectedColor = 0xff0000;
        gridWidth = 0;
        totalHeight = 0;
        headerHeight = 0;
        weekdayHeight = 0;
        cellWidth = 0;
        cellHeight = 0;
        timeMillis = 0;
        calendar = null;
        weekRows = 0;
        spareInt = 0;
        topY = 200;
        firstYear = 2010;
        active = true;
        monthIndex = 0;
        monthName = null;
        textRed = 0;
        textGreen = 0;
        textBlue = 0;
        busy = false;
        firstPaint = true;
    }

    /** Initializes the view and computes the values  
     * that does not change (at least with the same screenSize).
     * These include the cell size, grid size and window size.
     *
     * @param date Initial date to compute the values.
     * @param viewWidth Width of the view.
     * @param viewHeight Height of the view.
     *
     */
    final void initialize(Date date, int viewWidth, int viewHeight) {

        // The Calendar must exist before updateWeekCount, which writes the date into it and reads
        // month and year back.
        calendar = Calendar.getInstance();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        System.out.println("date == " + date);
        updateWeekCount(date);

        // Current  Month
        System.out.println("CURRENT MONTH COUNTING>>>>>>>>>>>>+" + (calendar.get(Calendar.MONTH)));
        monthName = monthNames[(calendar.get(Calendar.MONTH))];
        System.out.println("CURRENT MONTH NAME>>>>>>>>>>>>+" + monthName);


        // Loads the first background only while imageLoaded is false, then sets the flag even when
        // loading failed, so a failed load is not retried.
        if (!imageLoaded) {
            try {
                currentImage = Image.createImage("/c1/0.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageLoaded = true;
        }

        // Seven equal columns; integer division drops the remainder, e.g. 240 / 7 = 34.
        cellWidth = this.viewWidth / 7;
        cellHeight = dayFont.getHeight() + 2 * padding;

        headerHeight = boldFont.getHeight() + 2 * padding;
        weekdayHeight = smallFont.getHeight() + 2 * padding;
        gridWidth = (cellWidth + gap) * 7 + gap;
        // Must follow the size computations above, which the layout uses.
        computeLayout();
    }

    /** Sets the selected date and recomputes the number of week rows.
     */
    private void updateWeekCount(Date date) {
        timeMillis = date.getTime();
        calendar.setTime(date);
        // Rows for the leading blanks plus the days, rounded up: a month starting on a Wednesday
        // has offset 2, so 31 days give ceil(33 / 7) = 5 rows.
        weekRows = (int) Math.ceil((firstWeekdayOffset() + daysInMonth()) / 7.0);        
        System.out.println("weeks are -----------------------"+weekRows);
    }

    /** Computes some other values. In this case is just the height (dependent on week count). */
    private void computeLayout() {
        // Example with every font 12 pixels high and padding and gap 1: cellHeight, headerHeight
        // and weekdayHeight are 14, so 5 rows give 14 + 14 + 5 * 15 + 1 = 104.
        totalHeight = weekdayHeight + headerHeight + weekRows * (cellHeight + gap) + gap;         
        // Leaves two and a half text lines below the grid; continuing the example on a 320 pixel
        // view, topY = 320 - 104 - 30 = 186.
        topY = viewHeight - totalHeight - dayFont.getHeight() * 5 / 2;               
    }

    /** Number of days for a particular month.
    @return integer representing the number of days
     */
    private int daysInMonth() {
        // Reads month and year from calendar, so the result follows the last date passed to
        // updateWeekCount.
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.FEBRUARY:
                // February gets 29 days when the year is divisible by 4 but not by 100.
                if ((calendar.get(Calendar.YEAR) % 4) == 0 && (calendar.get(Calendar.YEAR) % (100)) != 0) {
                    return 29;
                }
                return 28;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            default:
                return 31;
        }
    }

    /** First weekday offset for a particular month.
     * @return the number of missing days for month initial alignment
     */
    private int firstWeekdayOffset() {
        // A separate Calendar keeps the selected date in calendar untouched; only month, year and
        // day 1 are set, other fields keep the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        cal.set(Calendar.DATE, 1);
        System.out.println("day of week isis &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + cal.get(Calendar.DAY_OF_WEEK));
        // Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into a Monday-first column: Monday (2) gives
        // 0, Wednesday (4) gives 2, Sunday (1) gives 6.
        return ((cal.get(Calendar.DAY_OF_WEEK)) + 5) % 7;
    }

    /** Keypress handler
     * @param keyCode The code of the pressed key
     */
    public final void handleKey(int keyCode) {

        // Keys are ignored while the info box is up (active false) or while
        // CalendarCanvas.exitRequested is set.
        if ((active) && (!CalendarCanvas.exitRequested)) {
            // -4 and -3 step one day forward and back, -2 and -1 one week forward and back; other
            // codes do nothing.
            switch (keyCode) {
                case -4:
                    shiftByDays(+1);
                    return;
                case -3:
                    shiftByDays(-1);
                    break;
                case -2:
                    shiftByDays(+7);
                    return;
                case -1:
                    shiftByDays(-7);
                    return;
            }

        }
    }

    /**
     * Increments or decrements the day
     * @param deltaDays The number of days to add or substract
     */
    private void shiftByDays(int deltaDays) {

        if (active == true) {
            // Kept to detect whether the move crossed into another month.
            int oldMonth = calendar.get(Calendar.MONTH);

            // One day is 86,400,000 ms, so a week step adds 604,800,000, which still fits in int
            // before being added to the long.
            timeMillis = timeMillis + (deltaDays * 24 * 3600 * 1000);
            updateWeekCount(new Date(timeMillis));

            // Did the month change?

            if (calendar.get(Calendar.MONTH) != oldMonth) {
                // Chooses the branch by comparing month numbers; here monthIndex steps back one
                // with wraparound, e.g. 0 becomes 11.
                if (oldMonth > calendar.get(Calendar.MONTH)) {
                    monthIndex = (monthIndex + 11) % 12;
                    preloadNeighbours(-1);
                    if (previousImage != null) {
                        previousImage = currentImage;
                    }
                    if (nextImage != null) {
                        currentImage = nextImage;
                    }
                } else if (oldMonth < calendar.get(Calendar.MONTH)) {
                    // monthIndex steps forward one with wraparound, e.g. 11 becomes 0.
                    monthIndex = (monthIndex + 1) % 12;
                    preloadNeighbours(1);
                    if (nextImage != null) {
                        nextImage = currentImage;
                    }
                    if (previousImage != null) {
                        currentImage = previousImage;
                    }
                }
                // The new month may need a different row count, so grid height and topY are
                // recomputed.
                computeLayout();
                // Outside the supported years: step back and show the info box
                if (calendar.get(Calendar.YEAR) != firstYear && calendar.get(Calendar.YEAR) != 2011
                        && calendar.get(Calendar.YEAR) != 2012) {

                    // Undoes the move with the opposite step; this recursive call runs while
                    // active is still true, so it goes through the month-change handling again,
                    // and only afterwards is active cleared.
                    shiftByDays(-1 * deltaDays);
                    // Blocks handleKey and makes paintMonth show the info box; within this class
                    // only the constructor sets active to true.
                    active = false;

                }
            }
        }
    }

    /**
     * Information to represent when the day is out of bounds.
     * @param g graphics object to draw on
     */
    private void drawInfoBox(Graphics g) {
        // The third line sets the box width and left edge; every line is drawn centred on the
        // view.
        String[] info = new String[]{UiLabels.invalidDate, UiLabels.press5, UiLabels.toContinue};
        int x = viewWidth / 2 - dayFont.stringWidth(info[2]) / 2;
        // Starts three lines above the centre, so the three lines end at the middle of the view.
        int y = viewHeight / 2 - 3 * dayFont.getHeight();

        if (!active) {
            g.setColor(0x00990098);
            g.fillRect(x - 5, y - 5, dayFont.stringWidth(info[2]) + 5, 3 * dayFont.getHeight() + 5);
            g.setColor(0x000000);
            for (int i = 0; i < info.length; i++) {
                g.drawString(info[i], viewWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                y += dayFont.getHeight();
            }
        }
    }

    /**
     * Clears both neighbour images, then loads the /c1/ file named by monthIndex into
     * previousImage when called with 1 or nextImage when called with -1; errors, out of memory
     * included, are printed and leave that field null.
     */
    final void preloadNeighbours(int i) {
        if (!busy) {
            busy = true;
            int previousImageIndex, nextImageIndex;
            if (monthIndex > 0) {
                previousImageIndex = monthIndex - 1;
            } else {
                previousImageIndex = 11;
            }

            if (monthIndex < 11) {
                nextImageIndex = monthIndex + 1;
            } else {
                nextImageIndex = 1;
            }
            try {
                nextImage = null;
                previousImage = null;
                if (i == 1 && nextImageIndex > 0 && nextImageIndex <= 11) {
                    previousImage = Image.createImage("/c1/" + monthIndex + ".png");
                } else if (i == -1 && previousImageIndex >= 0 && previousImageIndex <= 11) {
                    nextImage = Image.createImage("/c1/" + monthIndex + ".png");
                }

            } catch (OutOfMemoryError memory) {
                System.out.println("OutOfMemoryError = " + memory);
                memory.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        busy = false;
    }

    /**
     * Paints the month.
     * @param g graphics object to draw on
     */
    public final void paintMonth(Graphics g) {
        // The day font is replaced by an italic one on every paint; its size stays small, the size
        // cellHeight was computed from.
        dayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_SMALL);
        g.setFont(dayFont);
        if (currentImage != null) {
            g.drawImage(currentImage, viewWidth / 2, viewHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        
        g.setFont(boldFont);
        applyColorName();
        g.setColor(textRed, textGreen, textBlue);
        // The title sits at topY minus CalendarCanvas.adOffset plus 25; every row below uses the
        // same vertical shift.
        g.drawString(
                monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR),
                gridWidth / 2, padding + topY - CalendarCanvas.adOffset + 25, Graphics.TOP | Graphics.HCENTER);

        // The origin moves down by the header here and by the weekday row below; the last
        // translate undoes both, so the caller gets the origin back.
        g.translate(0, headerHeight);
        applyColorName();
        g.setColor(textRed, textGreen, textBlue);
        g.setFont(smallFont);
        for (int i = 0;
                i < 7;
                i++) {
            // Centre of column i, e.g. with cellWidth 34 column 2 is at 1 + 70 + 17 = 88.
            int x = gap + i * (cellWidth + gap) + cellWidth / 2;
            g.drawString(weekdayLabels[(i) % 7],
                    x, padding + topY - CalendarCanvas.adOffset + 25,
                    Graphics.TOP | Graphics.HCENTER);
        }

        g.translate(0, weekdayHeight);
        g.setColor(gridColor);
        for (int i = 0;
                i <= weekRows;
                i++) {
            // weekRows + 1 horizontal lines bound weekRows rows.
            g.fillRect(0, i * (cellHeight + gap) + topY - CalendarCanvas.adOffset + 25, gridWidth, gap);
        }

        for (int i = 0;
                i <= 7;
                i++) {
            // Eight vertical lines bound seven columns, as tall as the week rows area.
            g.fillRect(i * (cellWidth + gap), 0 + topY - CalendarCanvas.adOffset + 25, gap, totalHeight - headerHeight - weekdayHeight);
        }

        int days = daysInMonth();
        int weekday, week, x, y;
        // The offset is already 0 to 6, so adding 7 and taking the remainder leaves it unchanged.
        int offset = (firstWeekdayOffset() + 7) % 7;
        g.setColor(0x000000);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println("Day of Month Cureent day!!!!!!!!!!!!!!!!!!!!!!!!!!" + dayOfMonth);

        for (int i = 0;
                i < days;
                i++) {
            // Places day i + 1 after the leading blanks: with offset 2, day 10 (i = 9) lands in
            // column 11 % 7 = 4 of week row 11 / 7 = 1.
            weekday = (offset + i) % 7;
            week = (offset + i) / 7;
            x = gap + weekday * (cellWidth + gap) + cellWidth / 2;
            y = gap + week * (cellHeight + gap) + padding;
            g.setColor(0x00eee5de);
            // The selected day is drawn in selectedColor; its cell is filled with todayColor only
            // when it is also the date held in CalendarCanvas.today, todayMonth and todayYear.
            if (i + 1 == dayOfMonth) {

                if (firstPaint) {
                    firstPaint = false;
                }
                if (monthName.equalsIgnoreCase(monthNames[calendar.get(Calendar.MONTH)])) {
                }
                g.setColor(todayColor);
                if (dayOfMonth == CalendarCanvas.today && CalendarCanvas.todayMonth == calendar.get(Calendar.MONTH) && CalendarCanvas.todayYear == calendar.get(Calendar.YEAR)) {
                    g.fillRect(gap + weekday * (cellWidth + gap),
                            gap + week * (cellHeight + gap) + topY - CalendarCanvas.adOffset + 25, cellWidth, cellHeight);
                }
                g.setColor(selectedColor);
                
            }

            // Days other than the selected one use the colour chosen in SettingsScreen.
            if (i + 1 != dayOfMonth) {
                applyColorName();
                g.setColor(textRed, textGreen, textBlue);
            }
            g.drawString("" + (i + 1), x, y + topY - CalendarCanvas.adOffset + 25, Graphics.TOP | Graphics.HCENTER);
            if (i + 1 == dayOfMonth) {
                g.setColor(0x000000);
            }
        }
        // Drawn after the grid so the info box covers it.
        drawInfoBox(g);
        g.translate(0, -headerHeight - weekdayHeight);
    }

    /** Sets the text color components from the stored color name. */
    private void applyColorName() {
        
        // Maps the name stored by SettingsScreen to RGB parts; a name matching no branch keeps the
        // previous parts, which start as black. Lime, Hotpink, Magenta, Orchid and Crimson are
        // mapped here but not offered in SettingsScreen's list.
        if (SettingsScreen.colorName.equals("Blue")) {
            textRed = 0;
            textGreen = 0;
            textBlue = 255;
        } else if (SettingsScreen.colorName.equals("Deep Sky Blue")) {
            textRed = 0;
            textGreen = 191;
            textBlue = 255;
        } else if (SettingsScreen.colorName.equals("Cyan")) {
            textRed = 0;
            textGreen = 255;
            textBlue = 255;
        } else if (SettingsScreen.colorName.equals("Dark Green")) {
            textRed = 0;
            textGreen = 100;
            textBlue = 0;
        } else if (SettingsScreen.colorName.equals("Spring Green")) {
            textRed = 0;
            textGreen = 255;
            textBlue = 127;
        } else if (SettingsScreen.colorName.equals("Red")) {
            textRed = 255;
            textGreen = 0;
            textBlue = 0;
        } else if (SettingsScreen.colorName.equals("Orange")) {
            textRed = 255;
            textGreen = 165;
            textBlue = 0;
        } else if (SettingsScreen.colorName.equals("Dark Pink")) {
            textRed = 255;
            textGreen = 20;
            textBlue = 147;
        } else if (SettingsScreen.colorName.equals("Dark Voilet")) {
            textRed = 148;
            textGreen = 0;
            textBlue = 211;
        } else if (SettingsScreen.colorName.equals("Yellow")) {
            textRed = 255;
            textGreen = 255;
            textBlue = 0;
        } else if (SettingsScreen.colorName.equals("Black")) {

            textRed = 0;
            textGreen = 0;
            textBlue = 0;
        } else if (SettingsScreen.colorName.equals("White")) {

            textRed = 255;
            textGreen = 255;
            textBlue = 255;
        } else if (SettingsScreen.colorName.equals("Lime")) {

            textRed = 35;
            textGreen = 179;
            textBlue = 160;
        } else if (SettingsScreen.colorName.equals("Hotpink")) {

            textRed = 255;
            textGreen = 110;
            textBlue = 180;
        } else if (SettingsScreen.colorName.equals("Magenta")) {

            textRed = 255;
            textGreen = 0;
            textBlue = 255;
        } else if (SettingsScreen.colorName.equals("Orchid")) {

            textRed = 218;
            textGreen = 112;
            textBlue = 233;
        } else if (SettingsScreen.colorName.equals("Crimson")) {

            textRed = 220;
            textGreen = 20;
            textBlue = 60;
        }
    }
}
