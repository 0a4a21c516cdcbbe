/*
 * Holds a user id, an outlet id, coordinate strings and an Integer submitted flag together with an
 * int local id, all through plain getters and setters.
 */
package database;

public class Merchandisers {

    /**
     * Primitive int, so the constructor without an id leaves it 0, and that 0 cannot be told apart
     * from an unset id.
     */
    int id;
    String userId;
    String outletId;
    String lat;
    String longitude;
    /**
     * An Integer, so unlike id it can hold null.
     */
    Integer submitted;


    public Merchandisers() {
    }

    // Constructor with local ID
    public Merchandisers(int id, String userId, String outletId, String lat, String longitude, Integer submitted)
    {
        this.id = id;
        this.userId = userId;
        this.outletId = outletId;
        this.lat = lat;
        this.longitude = longitude;
        this.submitted = submitted;

    }

    // constructor for new Merchandisers
    public Merchandisers(String userId, String outletId, String lat, String longitude, Integer submitted){
        this.userId = userId;
        this.outletId = outletId;
        this.lat = lat;
        this.longitude = longitude;
        this.submitted = submitted;
    }

    public int getID(){
        return this.id;
    }
    public void setID(int id){
        this.id = id;
    }

    public void setUser_id(String user){
        this.userId = user;
    }
    public String getUser_id(){
        return this.userId;
    }

    public void setoutlet_id(String id){
        this.outletId = id;
    }
    public String getoutlet_id(){
        return this.outletId;
    }

    public void setLat(String lati){
        this.lat = lati;
    }
    public String getLat(){
        return this.lat;
    }

    /**
     * setLong and getLong use the longitude field.
     */
    public void setLong(String longi){
        this.longitude = longi;
    }
    public String getLong(){
        return this.longitude;
    }

    public void setSubmitted(Integer submit){
        this.submitted = submit;
    }
    public Integer getSubmitted(){
        return this.submitted;
    }
	
}
