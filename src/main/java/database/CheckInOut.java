/*
 * Represents one check-in or check-out event for a saler at an outlet. It also carries extra
 * fields for listing an outlet with its check state. The constructors fill the event fields
 * (saler, outlet, type, position, time, submitted), with or without the row id. The outlet name,
 * check-in and check-out times and their submitted values are set only through setters.
 * CheckInOutDbHandler inserts these objects and builds them from query rows.
 */
package database;

public class CheckInOut {

    /**
     * Null until set; the database assigns the real key when the row is inserted.
     */
    Integer checkinoutId;
    String salerId;
    String outletId;
    String lat;
    String longitude;
    /**
     * CheckInOutDbHandler's queries compare this value with 'CHECKIN' and 'CHECKOUT'.
     */
    String checkType;
    String checkTime;
    String outletName;
    /**
     * No constructor sets these four fields. They hold per-outlet results read back as text,
     * including the submitted values.
     */
    String checkIn;
    String checkOut;
    String checkinSub;
    String checkoutSub;
    Integer submitted;

    // Empty constructor
    public CheckInOut(){

    }

    // constructor
    public CheckInOut(Integer checkinoutId, String salerId, String outletId, String checkType, String lat, String longitude, String checkTime, Integer submitted ){
        // The parameter list puts checkType before lat and longitude, unlike the field order
        // above.
        this.checkinoutId = checkinoutId;
        this.salerId = salerId;
        this.outletId = outletId;
        this.lat = lat;
        this.longitude = longitude;
        this.checkType = checkType;
        this.checkTime = checkTime;
        this.submitted = submitted;

    }

    /**
     * Leaves checkinoutId null; the database supplies the key on insert.
     */
    public CheckInOut(String salerId, String outletId, String checkType, String lat, String longitude, String checkTime,  Integer submitted ){

        this.salerId = salerId;
        this.outletId = outletId;
        this.lat = lat;
        this.longitude = longitude;
        this.checkType = checkType;
        this.checkTime = checkTime;
        this.submitted = submitted;

    }

    // getting Check In Out id
    public Integer get_checkinoutid(){
        // Null for an object built by the constructor without an id, unless set_checkinoutid was
        // called.
        return this.checkinoutId;
    }

    // setting Check In Out id
    public void set_checkinoutid(Integer checkinoutId) { this.checkinoutId = checkinoutId;  }

    // getting Saler Id
    public String get_saler_id(){

        return this.salerId;
    }

    // setting saler id
    public void set_saler_id(String salerId){
        this.salerId = salerId;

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

    public String get_check_type() {
        return this.checkType;
    }

    public void set_check_type(String checkType) {
        this.checkType = checkType;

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


    // getting Check Time
    public String get_check_time(){

        return this.checkTime;
    }

    /**
     * Stores the time text as given, with no format enforced.
     */
    public void set_check_time(String checkTime){
        this.checkTime = checkTime;

    }

    // getting Check In
    public String get_check_in(){

        return this.checkIn;
    }

    public void set_check_in(String checkIn){
        this.checkIn = checkIn;

    }

    // getting Check Out
    public String get_check_out(){

        return this.checkOut;
    }

    public void set_check_out(String checkOut){
        this.checkOut = checkOut;

    }

    // getting Checkout sub
    public String get_checkout_sub(){

        return this.checkoutSub;
    }

    public void set_checkout_sub(String checkoutSub){
        this.checkoutSub = checkoutSub;

    }

    // getting Checkin sub
    public String get_checkin_sub(){

        return this.checkinSub;
    }

    public void set_checkin_sub(String checkinSub){
        this.checkinSub = checkinSub;

    }

    // getting Submitted Status
    public Integer  get_submitted(){

        // Null for an object made with the empty constructor; the listing queries fill it only
        // where a row was read.
        return this.submitted;
    }

    public void set_submitted(Integer  submitted){

        this.submitted = submitted;

    }

}
