package database;

/**
 * Holds one sol_appdata row. The three-argument constructor leaves id null, and AppdataDBHandler
 * neither writes nor reads id, so it stays null unless set_id is called.
 */
public class Appdata {

    Integer id;
    Integer appdataId;
    String appdataName;
    String appdataCategory;

    // Empty constructor
    public Appdata(){

    }
    // constructor
    public Appdata(Integer get_appdataid, String get_appdataname, String get_appdatacategory){
        this.appdataId = get_appdataid;
        this.appdataName = get_appdataname;
        this.appdataCategory = get_appdatacategory;
    }

    // getting ID
    public Integer get_id(){
        return this.id;
    }

    // setting id
    public void set_id(Integer id){
        this.id = id;
    }

    // getting Appdata id
    public Integer get_appdataid(){
        return this.appdataId;
    }

    // setting Appdata id
    public void set_appdataid(Integer appdataId){
        this.appdataId = appdataId;
    }

    // getting Appdata name
    public String get_appdataname(){
        return this.appdataName;
    }

    // setting Appdata name
    public void set_appdataname(String appdataName){
        this.appdataName = appdataName;
    }

    // getting Appdata category
    public String get_appdatacategory(){
        return this.appdataCategory;
    }

    // setting Appdata category
    public void set_appdatacategory(String appdataCategory){
        this.appdataCategory = appdataCategory;
    }
}
