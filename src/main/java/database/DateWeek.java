/*
 * Pairs a date string with its week string, plus an Integer id that the no-argument and
 * two-argument constructors leave null; DateWeekDBHandler.addDateWeek stores only the date and the
 * week.
 */
package database;

public class DateWeek {
    Integer dateweekId;
    String date;
    String week;

    public DateWeek() {
    }

    // Constructor with date week ID
    public DateWeek(Integer dateweekId, String date,  String week) {

        this.dateweekId = dateweekId;
        this.date = date;
        this.week = week;

    }

    // constructor No date week ID
    public DateWeek(String date,  String week) {

        this.date = date;
        this.week = week;

    }

    public Integer get_dateweek_id() {
        return this.dateweekId;
    }

    public void set_dateweek_id(Integer dateweek) {
        this.dateweekId = dateweek;
    }

    public String get_date() {
        return this.date;
    }

    public void set_date(String date) {
        this.date = date;
    }

    public String get_week() {
        return this.week;
    }

    public void set_week(String week) {
        this.week = week;
    }

}
