/*
 * Holds one competitor-activity record as plain fields with getter and setter pairs and no other
 * logic. Every field is an object reference, so any of them may be null. competitorId and
 * submitted are Integer, while the ids, coordinates and modification time are held as strings.
 */
package database;

public class Competitor {
    /**
     * Set only by the full constructor or set_competitor_id; the no-argument constructor and the
     * constructor without an id leave it null.
     */
    Integer competitorId;
    String salerId;
    String routeId;
    String outletId;
    String outletName;
    String productCategory;
    String productSubcategory;
    String mechanism;
    String company;
    String notes;
    String photo;
    String lat;
    String longitude;
    String modifiedTime;
    /**
     * A boxed Integer, so it can be null as well as a number.
     */
    Integer submitted;

    /**
     * Leaves every field null so the object can be filled one field at a time through the setters.
     */
    public Competitor() {
    }

    // Constructor with competitor ID
    public Competitor(Integer competitorId, String salerId, String routeId, String outletId, String productCategory, String productSubcategory,
                      String mechanism, String company, String notes, String photo, String lat, String longitude, String modifiedTime,
                      String outletName, Integer submitted) {
        // All arguments, including routeId and outletName, are stored as given.
        this.competitorId = competitorId;
        // The parameter order differs from the field order: outletName is the second-to-last
        // argument, after modifiedTime, and submitted is last, so positional calls must follow
        // that order.
        this.salerId = salerId;
        this.routeId = routeId;
        this.outletId = outletId;
        this.outletName = outletName;
        this.productCategory = productCategory;
        this.productSubcategory = productSubcategory;
        this.mechanism = mechanism;
        this.company = company;
        this.notes = notes;
        this.photo = photo;
        this.lat = lat;
        this.longitude = longitude;
        this.modifiedTime = modifiedTime;
        this.submitted = submitted;
    }

    // constructor No competitor ID
    public Competitor(String salerId, String routeId, String outletId, String productCategory, String productSubcategory,
                      String mechanism, String company, String notes, String photo, String lat,
                      String longitude, String modifiedTime, String outletName, Integer submitted) {
        // competitorId stays null with this constructor until set_competitor_id is called. As with
        // the constructor above, routeId and outletName are stored as given.
        this.salerId = salerId;
        this.routeId = routeId;
        this.outletId = outletId;
        this.outletName = outletName;
        this.productCategory = productCategory;
        this.productSubcategory = productSubcategory;
        this.mechanism = mechanism;
        this.company = company;
        this.notes = notes;
        this.photo = photo;
        this.lat = lat;
        this.longitude = longitude;
        this.modifiedTime = modifiedTime;
        this.submitted = submitted;
    }

    public Integer get_competitor_id() {
        return this.competitorId;
    }

    public void set_competitor_id(Integer Id) {
        this.competitorId = Id;
    }

    public String get_saler_id() {
        return this.salerId;
    }

    public void set_saler_id(String Id) {
        this.salerId = Id;
    }

    public String get_route_id() {
        return this.routeId;
    }

    public void set_route_id(String Id) {
        this.routeId = Id;
    }
    public String get_outlet_id() {
        return this.outletId;
    }

    public void set_outlet_id(String Id) {
        this.outletId = Id;
    }
    public String get_outlet_name() {
        return this.outletName;
    }

    public void set_outlet_name(String Name) {
        this.outletName = Name;
    }

    /**
     * The accessor names spell productcategory and productsubcategory in lower case, unlike the
     * fields productCategory and productSubcategory they read and write.
     */
    public String get_productcategory() {
        return this.productCategory;
    }

    public void set_productcategory(String category) {
        this.productCategory = category;
    }

    public String get_productsubcategory() {
        return this.productSubcategory;
    }

    public void set_productsubcategory(String subcategory) {
        this.productSubcategory = subcategory;
    }

    public String get_mechanism() {
        return this.mechanism;
    }

    public void set_mechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    public String get_company() {
        return this.company;
    }

    public void set_company(String company) {
        this.company = company;
    }

    public String get_photo() {
        return this.photo;
    }

    public void set_photo(String Photo) {
        this.photo = Photo;
    }

    public String get_notes() {
        return this.notes;
    }

    public void set_notes(String note) {
        this.notes = note;
    }

    public String get_lat() {
        return this.lat;
    }

    public void set_lat(String lat) {
        this.lat = lat;
    }

    /**
     * get_long and set_long read and write the longitude field.
     */
    public String get_long() {
        return this.longitude;
    }

    public void set_long(String Long) {
        this.longitude = Long;
    }

    /**
     * get_m_time and set_m_time read and write modifiedTime.
     */
    public String get_m_time() {
        return this.modifiedTime;
    }

    public void set_m_time(String time) {
        this.modifiedTime = time;
    }

    public Integer get_submitted() {
        return this.submitted;
    }

    public void set_submitted(Integer submit) {
        this.submitted = submit;
    }

}
