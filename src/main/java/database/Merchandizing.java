/*
 * Holds one merchandising-activity record as plain fields with getters and setters and no other
 * logic. All fields are object references and may be null. merchId and submitted are Integer;
 * everything else, including coordinates and modification time, is a String.
 */
package database;

public class Merchandizing {
    /**
     * No constructor sets it; it stays null until set_merch_id is called.
     */
    Integer merchId;
    String salerId;
    String outletId;
    String productCategory;
    String productBrand;
    String activityType;
    /**
     * A separate field from productCategory, and each has its own accessor pair.
     */
    String category;
    String notes;
    String photo;
    String lat;
    String longitude;
    String modifiedTime;
    String outletName;
    Integer submitted;

    /**
     * Leaves every field null for filling through the setters.
     */
    public Merchandizing() {
    }

    // constructor No merchandizing ID
    public Merchandizing(String salerId, String outletId, String productCategory, String productBrand, String activityType,
                         String category, String notes, String photo, String lat,
                         String longitude, String modifiedTime, String outletName, Integer submitted) {
        // Every field except merchId is set from the arguments.
        this.salerId = salerId;
        this.outletId = outletId;
        this.productCategory = productCategory;
        this.productBrand = productBrand;
        this.activityType = activityType;
        this.category = category;
        this.notes = notes;
        this.photo = photo;
        this.lat = lat;
        this.longitude = longitude;
        this.modifiedTime = modifiedTime;
        this.outletName = outletName;
        this.submitted = submitted;
    }

    public Integer get_merch_id() {
        return this.merchId;
    }

    public void set_merch_id(Integer Id) {
        this.merchId = Id;
    }

    public String get_saler_id() {
        return this.salerId;
    }

    public void set_saler_id(String Id) {
        this.salerId = Id;
    }

    public String get_outlet_id() {
        return this.outletId;
    }

    public void set_outlet_id(String Id) {
        this.outletId = Id;
    }

    public String get_productCategory() {
        return this.productCategory;
    }

    /**
     * Despite the parameter name category, this writes productCategory, not the category field.
     */
    public void set_productCategory(String category) {
        this.productCategory = category;
    }

    public String get_productBrand() {
        return this.productBrand;
    }

    public void set_productBrand(String brand) {
        this.productBrand = brand;
    }

    public String get_activitytype() {
        return this.activityType;
    }

    public void set_activitytype(String type) {
        this.activityType = type;
    }

    public String get_category() {
        return this.category;
    }

    public void set_category(String category) {
        this.category = category;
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
     * get_long and set_long map to the longitude field, and get_m_time and set_m_time below map to
     * modifiedTime.
     */
    public String get_long() {
        return this.longitude;
    }

    public void set_long(String Long) {
        this.longitude = Long;
    }

    public String get_m_time() {
        return this.modifiedTime;
    }

    public void set_m_time(String time) {
        this.modifiedTime = time;
    }

    public String get_outlet_name() {
        return this.outletName;
    }

    public void set_outlet_name(String Name) {
        this.outletName = Name;
    }

    public Integer get_submitted() {
        return this.submitted;
    }

    public void set_submitted(Integer submit) {
        this.submitted = submit;
    }

}
