/*
 * Plain data holder with package-private fields and get_/set_ accessors that store and return
 * values unchanged, with no checks or parsing. Classes in the database package can also reach the
 * fields directly. routeId has only a getter and outletName only a setter.
 */
package database;

/**
 * Holder for one payment collected at an outlet. collectionId and submitted are Integers, the rest
 * Strings.
 */
public class Collections {

	/**
	 * Every field starts as null, and the amount and the coordinates stay as text exactly as
	 * stored. get_long and set_long map to the longitude field.
	 */
	String salerId, routeId, outletId, outletName, amount, paymentMethod, notes, lat, longitude, recordTime;
	/**
	 * Integer rather than int, so both can be null until they are set; unboxing a null one into an
	 * int throws NullPointerException.
	 */
	Integer collectionId, submitted;

	public Collections() {
	}

	public Integer get_collectionId() {
		return this.collectionId;
	}
	public void set_collectionId(Integer collectionId) {
		this.collectionId = collectionId;
	}

	public String get_salerId() {
		return this.salerId;
	}
	public void set_salerId(String salerId) {
		this.salerId = salerId;
	}

	public String get_routeId() {
		return this.routeId;
	}

	public String get_outletId() {
		return this.outletId;
	}
	public void set_outletId(String outletId) {
		this.outletId = outletId;
	}

	public void set_outletName(String outletName) {
		this.outletName = outletName;
	}

	public String get_amount() {
		return this.amount;
	}
	public void set_amount(String amount) {
		this.amount = amount;
	}

	public String get_paymentMethod() {
		return this.paymentMethod;
	}
	public void set_paymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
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

	public String get_recordTime() {
		return this.recordTime;
	}
	public void set_recordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public Integer get_submitted() {
		return this.submitted;
	}
	public void set_submitted(Integer submitted) {
		this.submitted = submitted;
	}
}
