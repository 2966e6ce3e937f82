/*
 * Holds display strings as public static fields that other classes read directly. MonthView copies
 * the month names and weekday initials into its own arrays when it loads, so reassigning these
 * fields afterwards does not change what it draws; its info box reads invalidDate, press5 and
 * toContinue on each paint.
 */
package app;

public final class UiLabels {

    public static String previousImage = "Previous Image";
    public static String settings = "Settings";
    public static String nextImage = "Next Image";
    public static String previousMonth = "Previous Month";
    public static String nextMonth = "Next Month";
    public static String slideShow = "Slide Show";
    public static String about = "About";
    public static String hideOptions = "Hide Options";
    public static String exit = "Exit";
    public static String calendarTitle = "Calender for 2009-10";
    public static String pleaseCheck = "Please check";
    public static String phoneDateNote = "Your phone date.";
    public static String back = "Back";
    /**
     * Listed in calendar order; MonthView's monthNames keeps this order so Calendar.MONTH can
     * index it.
     */
    public static String january = "January";
    public static String february = "February";
    public static String march = "March";
    public static String april = "April";
    public static String may = "May";
    public static String june = "June";
    public static String july = "July";
    public static String august = "August";
    public static String september = "September";
    public static String october = "October";
    public static String november = "November";
    public static String december = "December";
    public static String mondayInitial = "M";
    public static String tuesdayInitial = "T";
    public static String wednesdayInitial = "W";
    public static String fridayInitial = "F";
    public static String saturdayInitial = "S";
    /**
     * The three lines of the box MonthView shows after refusing a date; toContinue also sets the
     * box width.
     */
    public static String invalidDate = "InValid Date";
    public static String press5 = "Press 5";
    public static String toContinue = "to continue...";
}
