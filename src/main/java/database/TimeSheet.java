/*
 * Plain data holder for one time-sheet entry: who logged it, the route, mileage, category, notes,
 * a photo reference, the position as latitude and longitude text, a time text and a submitted
 * flag.
 */
package database;

public class TimeSheet {

	Integer timesheetId;
	String salerId;
	String mileage;
	String category;
	String notes;
	String photo;
	String lat;
	String longitude;
	String timesheetTime;
	String routeId;
	/**
	 * Held as an Integer, so it is null until set or passed to a constructor.
	 */
	Integer submitted;


	public TimeSheet() {

	}

	/**
	 * Takes the timesheet id but no route id, so routeId stays null.
	 */
	public TimeSheet(Integer timesheetId, String salerId, String mileage, String category,
				String notes, String photo, String lat, String longitude,
				  String timesheetTime, Integer submitted) {

		this.timesheetId = timesheetId;
		this.salerId = salerId;
		this.mileage = mileage;
		this.category = category;
		this.notes = notes;
		this.photo = photo;
		this.lat = lat;
		this.longitude = longitude;
		this.timesheetTime = timesheetTime;
		this.submitted = submitted;

	}


	/**
	 * Takes the route id second, after the saler id, and no timesheet id, which stays null. The
	 * two constructors differ in the type of their first argument, Integer or String. A literal
	 * null in that position is ambiguous and will not compile.
	 */
	public TimeSheet(String salerId, String routeId, String mileage, String category,
					 String notes, String photo, String lat, String longitude,
					 String timesheetTime, Integer submitted) {

		this.salerId = salerId;
		this.routeId = routeId;
		this.mileage = mileage;
		this.category = category;
		this.notes = notes;
		this.photo = photo;
		this.lat = lat;
		this.longitude = longitude;
		this.timesheetTime = timesheetTime;
		this.submitted = submitted;

	}

	/**
	 * Null for objects built with the second constructor until set_timesheet_id is called.
	 */
	public Integer get_timesheet_id() {
		return this.timesheetId;
	}

	public void set_timesheet_id(Integer timesheetId) {
		this.timesheetId = timesheetId;
	}

	public String get_route_id() {
		return this.routeId;
	}

	public void set_route_id(String routeId) {
		this.routeId = routeId;
	}

	public String get_saler_id() {
		return this.salerId;
	}

	public void set_saler_id(String salerId) {
		this.salerId = salerId;
	}

	public String get_mileage() {
		return this.mileage;
	}

	public void set_mileage(String mileage) {
		this.mileage = mileage;
	}

	public String get_category() {
		return this.category;
	}

	public void set_category(String traderid) {
		this.category = traderid;
	}

	public String get_photo() {
		return this.photo;
	}

	public void set_photo(String photo) {
		this.photo = photo;
	}

	public String get_notes() {
		return this.notes;
	}

	public void set_notes(String notes) {
		this.notes = notes;
	}

	public String get_lat() {
		return this.lat;
	}

	public void set_lat(String lat) {
		this.lat = lat;
	}

	public String get_long() {
		return this.longitude;
	}

	public void set_long(String longitude) {
		this.longitude = longitude;
	}

	public String get_timesheet_time() {
		return this.timesheetTime;
	}

	public void set_timesheet_time(String timesheetTime) {
		this.timesheetTime = timesheetTime;
	}

	public Integer get_submitted() {
		return this.submitted;
	}

	public void set_submitted(Integer submitted) {
		this.submitted = submitted;
	}

	
	
	
}
