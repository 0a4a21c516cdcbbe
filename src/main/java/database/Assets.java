/*
 * Holds one asset record as a plain mutable object. It carries ids for the saler, route and
 * outlet, the asset's type, status and quantity, a photo string, notes, a position as latitude and
 * longitude text, a modified time, a submitted flag and the outlet's name. Two constructors set
 * every field at once, one with and one without the asset id. get_/set_ pairs read or replace a
 * single field. Nothing is checked or converted; each value is stored exactly as passed.
 */
package database;

public class Assets {

    /**
     * Boxed so it can stay null, as it does after the empty constructor or the constructor without
     * an id.
     */
    Integer assetId;
    String salerId;
    String routeId;
    String outletId;
    String assetType;
    String assetStatus;
    /**
     * Quantity is kept as text, so any numeric check or arithmetic has to happen outside this
     * class.
     */
    String assetQuantity;
    String photo;
    String notes;
    /**
     * Both coordinates are stored as text and are not parsed or range-checked.
     */
    String lat;
    String longitude;
    String modifiedTime;
    /**
     * Null until a constructor or set_submitted supplies it; it has no default of zero.
     */
    Integer submitted;
    String outletName;

    // Empty constructor
    public Assets(){

    }

    // constructor
    public Assets(Integer assetId, String salerId, String routeId, String outletId, String assetType, String assetStatus, String assetQuantity, String notes, String photo, String lat, String longitude, String modifiedTime, String outletName, Integer submitted ){

        // The parameter order differs from the field order: notes comes before photo, and
        // outletName before submitted. Positional calls must follow the signature, not the field
        // list.
        this.assetId = assetId;
        this.salerId = salerId;
        this.routeId = routeId;
        this.outletId = outletId;
        this.assetType = assetType;
        this.assetStatus = assetStatus;
        this.assetQuantity = assetQuantity;
        this.notes = notes;
        this.photo = photo;
        this.lat = lat;
        this.longitude = longitude;
        this.modifiedTime = modifiedTime;
        this.outletName = outletName;
        this.submitted = submitted;

    }

    /**
     * Same as the full constructor but without the asset id, which stays null until set_asset_id
     * is called.
     */
    public Assets(String salerId, String routeId, String outletId, String assetType, String assetStatus, String assetQuantity, String notes, String photo, String lat, String longitude, String modifiedTime, String outletName, Integer submitted ){

        this.salerId = salerId;
        this.routeId = routeId;
        this.outletId = outletId;
        this.assetType = assetType;
        this.assetStatus = assetStatus;
        this.assetQuantity = assetQuantity;
        this.notes = notes;
        this.photo = photo;
        this.lat = lat;
        this.longitude = longitude;
        this.modifiedTime = modifiedTime;
        this.outletName = outletName;
        this.submitted = submitted;

    }

    // getting assetId id
    public Integer get_asset_id(){
        // Null when the record was built without an id and set_asset_id was never called.
        return this.assetId;
    }

    // setting assetId id
    public void set_asset_id(Integer assetId) { this.assetId = assetId;  }

    // getting asset Saler Id
    public String get_saler_id(){

        return this.salerId;
    }

    // setting asset saler id
    public void set_saler_id(String salerId){
        this.salerId = salerId;

    }

    // getting Route Id
    public String get_route_id(){

        return this.routeId;
    }

    // setting Route Id
    public void set_route_id(String routeId){
        this.routeId = routeId;

    }

    // getting Outlet Id
    public String get_outlet_id(){

        return this.outletId;
    }

    // setting Outlet Id
    public void set_outlet_id(String outletId){
        this.outletId = outletId;

    }

    // getting Outlet Name
    public String get_outlet_name(){

        return this.outletName;
    }

    // setting Outlet Name
    public void set_outlet_name(String outletName){
        this.outletName = outletName;

    }

    // get asset type
    public String get_assettype(){
        return this.assetType;

    }

    // setting asset type
    public void set_assettype(String assetType) {
        this.assetType = assetType;

    }

    public String get_assetstatus() {  return this.assetStatus;  }

    public void set_assetstatus(String assetStatus) {
        this.assetStatus = assetStatus;

    }

    public String get_assetquantity() {  return this.assetQuantity;  }

    public void set_assetquantity(String assetQuantity) {
        this.assetQuantity = assetQuantity;

    }

    /**
     * Returns the string exactly as supplied; this class never reads or checks what it points to.
     */
    public String get_photo() {  return this.photo;  }

    public void set_photo(String photo) {
        this.photo = photo;

    }

    public String get_notes() {  return this.notes;  }

    public void set_notes(String notes) {
        this.notes = notes;

    }

    // Latitude
    public String get_lat(){

        return this.lat;
    }

    public void set_lat(String lat){
        this.lat = lat;

    }

    // Longitude
    public String get_long(){

        return this.longitude;
    }

    public void set_long(String longitude){
        this.longitude = longitude;

    }

    // Modified Time
    public String get_m_time(){

        return this.modifiedTime;
    }

    /**
     * Stores the timestamp text as given, with no format enforced.
     */
    public void set_m_time(String timestamp){
        this.modifiedTime = timestamp;

    }


    // getting Submitted Status
    public Integer  get_submitted(){

        // Null for an object made with the empty constructor and never given a value.
        return this.submitted;
    }

    public void set_submitted(Integer  submitted){

        this.submitted = submitted;

    }

}
