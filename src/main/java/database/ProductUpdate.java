/*
 * Records one product check at an outlet: seller, route and outlet ids, update type, product id,
 * mandate, expiry date, availability, packaging, quantity, price status and change, notes, photo,
 * coordinates, a time and a submitted flag. The two argument constructors take the same arguments
 * in the same order, except that the first one starts with productUpdateId. With the second
 * constructor, productUpdateId stays null. outletName has no constructor argument and is filled
 * only by set_outlet_name. Every value except the id and the submitted flag is a string.
 */
package database;

public class ProductUpdate {
	
	String salerId, routeId,outletId,outletName,updateType,productId,mandate;
	String expiryDate,availability,packaging,quantity,priceStatus,priceChange,photo;
	String lat,longitude,notes, time;
	/**
	 * Both are boxed Integers, null until supplied, and unboxing a null one throws a
	 * NullPointerException.
	 */
	Integer submitted,productUpdateId;

	public ProductUpdate() {
	}

	/**
	 * notes comes before photo in the argument list, the opposite of their field declaration
	 * order, so the two are easy to swap by position.
	 */
	public ProductUpdate(Integer productUpdateId,String salerId, String routeId, String outletId, String updateType,
			String productId, String mandate, String expiryDate,String availability, String packaging,String quantity, String priceStatus, String priceChange,String notes,  String photo, String lat,String longitude,String time,Integer submitted) {
		
		this.productUpdateId = productUpdateId;
		this.salerId = salerId;
		this.routeId = routeId;
		this.outletId = outletId;
		this.updateType = updateType;
		this.productId = productId;
		this.mandate = mandate;
		this.expiryDate = expiryDate;
		this.availability = availability;
		this.packaging = packaging;
		this.quantity = quantity;
		this.priceStatus = priceStatus;
		this.priceChange = priceChange;
		this.notes = notes;
		this.photo = photo;
		this.lat = lat;
		this.longitude = longitude;
		this.time = time;
		this.submitted = submitted;
	}
	/**
	 * productUpdateId stays null; routeId is assigned last, which has the same effect as assigning
	 * it in argument order.
	 */
	public ProductUpdate(String salerId, String routeId, String outletId, String updateType,
			String productId, String mandate, String expiryDate,String availability, String packaging,String quantity, String priceStatus, String priceChange,String notes,  String photo, String lat,String longitude,String time,Integer submitted) {
		
		this.salerId = salerId;
		this.outletId = outletId;
		this.updateType = updateType;
		this.productId = productId;
		this.mandate = mandate;
		this.expiryDate = expiryDate;
		this.availability = availability;
		this.packaging = packaging;
		this.quantity = quantity;
		this.priceStatus = priceStatus;
		this.priceChange = priceChange;
		this.notes = notes;
		this.photo = photo;
		this.lat = lat;
		this.longitude = longitude;
		this.time = time;
		this.submitted = submitted;
		this.routeId = routeId;
	}
	/**
	 * Null for objects from the second constructor until set_productupdate_id is called.
	 */
	public Integer get_productupdate_id() {
		return productUpdateId;
	}
	public void set_productupdate_id(Integer productupdate_id) {
		this.productUpdateId = productupdate_id;
	}

	public String get_saler_id() {
		return salerId;
	}
	public void set_saler_id(String salerId) {
		this.salerId = salerId;
	}
	public String get_route_id() {
		return routeId;
	}
	public void set_route_id(String routeId) {
		this.routeId = routeId;
	}
	public String get_outlet_id() {
		return outletId;
	}
	public void set_outlet_id(String outletId) {
		this.outletId = outletId;
	}

	/**
	 * Null unless set_outlet_name has been called, since neither constructor sets outletName.
	 */
	public String get_outlet_name() {
		return outletName;
	}
	public void set_outlet_name(String outletName) {
		this.outletName = outletName;
	}

	/**
	 * Reads and writes updateType under the pupdate prefix.
	 */
	public String get_pupdate_type() {
		return updateType;
	}
	public void set_pupdate_type(String updateType) {
		this.updateType = updateType;
	}
	public String get_productid() {
		return productId;
	}
	public void set_productid(String productid) {
		this.productId = productid;
	}
	public String get_mandate() {
		return mandate;
	}
	public void set_mandate(String mandate) {
		this.mandate = mandate;
	}
	public String get_expirydate() {
		return expiryDate;
	}
	public void set_expirydate(String expirydate) {
		this.expiryDate = expirydate;
	}
	public String get_availability() {
		return availability;
	}
	public void set_availability(String availability) {
		this.availability = availability;
	}
	public String get_packaging() {
		return packaging;
	}
	public void set_packaging(String packaging) {
		this.packaging = packaging;
	}
	public String get_quantity() {
		return quantity;
	}
	public void set_quantity(String quantity) {
		this.quantity = quantity;
	}
	public String get_pricestatus() {
		return priceStatus;
	}
	public void set_pricestatus(String pricestatus) {
		this.priceStatus = pricestatus;
	}
	public String get_pricechange() {
		return priceChange;
	}
	public void set_pricechange(String pricechange) {
		this.priceChange = pricechange;
	}
	public String get_photo() {
		return photo;
	}
	public void set_photo(String photo) {
		this.photo = photo;
	}

	public String get_notes() {
		return notes;
	}
	public void set_notes(String notes) {
		this.notes = notes;
	}
	public String get_lat() {
		return lat;
	}
	public void set_lat(String lat) {
		this.lat = lat;
	}
	/**
	 * Returns longitude, the field set from the longitude argument or through set_long.
	 */
	public String get_long() {
		return longitude;
	}
	public void set_long(String longi) {
		this.longitude = longi;
	}

	public String get_time() {
		return time;
	}
	public void set_time(String time) {
		this.time = time;
	}
	/**
	 * Set by both argument constructors; null only for objects from the no-argument constructor
	 * until this setter runs.
	 */
	public Integer get_submitted() {
		return submitted;
	}
	public void set_submitted(Integer submitted) {
		this.submitted = submitted;
	}
	
	

}
