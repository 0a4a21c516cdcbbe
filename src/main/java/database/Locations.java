/*
 * Holds a location as a local int id, an Integer location id and a name, with getters and setters
 * only. The two-argument constructor leaves the local id at the int default of 0.
 */
package database;

public class Locations {
    int id;
    /**
     * Boxed, so unlike the primitive id it may be null.
     */
    Integer locationId;
    String locationName;

    public Locations() {
    }

    // Constructor with local ID
    public Locations(int id, Integer locationid, String locationname){
        this.id = id;
        this.locationId = locationid;
        this.locationName = locationname;

    }

    // constructor
    public Locations(Integer locationid, String locationname){

        this.locationId = locationid;
        this.locationName = locationname;
    }

    public int get_id(){
        return this.id;
    }
    public void set_id(int id){
        this.id = id;
    }

    public Integer get_locationid(){
        return this.locationId;
    }
    public void set_locationid(Integer location_id){
        this.locationId = location_id;
    }

    public String get_locationname(){
        return this.locationName;
    }
    public void set_locationname(String fullName){
        this.locationName = fullName;
    }
}
