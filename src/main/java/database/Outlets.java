/*
 * Describes an outlet on a route: shop id and name, contact details, visit frequency, week, day
 * and time, location text and id, a new-shop flag, a visit sequence and two route ids. The first
 * constructor sets the int id but not visitTime. The second sets visitTime but leaves id at 0. In
 * both, srouteId comes second and shopRouteId comes after day in the argument list.
 */
package database;

public class Outlets {

	String shopId, shopName, phoneNumber, emailAddress,visitFrequency,visitWeek, day,outletLocation,outletLocationId, visitTime;
	/**
	 * Boxed fields are null when not set, so reading one as an int needs a null check first.
	 */
	Integer sequence,newShop,shopRouteId,srouteId;
	/**
	 * A primitive int, so it reads 0 rather than null when the second constructor built the
	 * object.
	 */
	int id;
	public Outlets() {
	}
	public Outlets(int id, String shopId,Integer srouteId, String shopName, String phoneNumber,
			String emailAddress,String visitFrequency,String visitWeek, String day,Integer shopRouteId,Integer newShop,String outletLocation,String outletLocationId,Integer sequence) {
		
		this.id=id;
		this.shopId = shopId;
		this.srouteId = srouteId;
		this.shopRouteId = shopRouteId;
		this.shopName = shopName;
		this.phoneNumber = phoneNumber;
		this.emailAddress = emailAddress;
		this.visitFrequency = visitFrequency;
		this.visitWeek = visitWeek;
		this.day = day;
		this.newShop = newShop;
		this.outletLocation = outletLocation;
		this.outletLocationId = outletLocationId;
		this.sequence = sequence;
	}
	/**
	 * id is not set here and stays 0; visitTime is taken just before sequence.
	 */
	public Outlets(String shopId,Integer srouteId, String shopName, String phoneNumber,
			String emailAddress,String visitFrequency,String visitWeek, String day,Integer shopRouteId,Integer newShop,String outletLocation,String outletLocationId,String visitTime,Integer sequence) {
		
		
		this.shopId = shopId;
		this.srouteId = srouteId;
		this.shopRouteId = shopRouteId;
		this.shopName = shopName;
		this.phoneNumber = phoneNumber;
		this.emailAddress = emailAddress;
		this.visitFrequency = visitFrequency;
		this.visitWeek = visitWeek;
		this.day = day;
		this.newShop = newShop;
		this.outletLocation = outletLocation;
		this.outletLocationId = outletLocationId;
		this.visitTime = visitTime;
		this.sequence = sequence;
	}

	/**
	 * Returns 0 for objects from the second constructor until set_id is called.
	 */
	public int get_id() {
		return id;
	}
	public void set_id(int id) {
		this.id = id;
	}
	public String get_shopid() {
		return shopId;
	}
	public void set_shopid(String shopid) {
		this.shopId = shopid;
	}

	/**
	 * srouteId and shopRouteId are separate fields with their own accessors, each filled from its
	 * own constructor argument.
	 */
	public Integer get_srouteid(){return srouteId;}
	public void set_srouteid(Integer srouteId){this.srouteId = srouteId;}

	public Integer get_shoprouteid(){return shopRouteId;}
	public void set_shoprouteid(Integer shopRouteId){this.shopRouteId = shopRouteId;}
	
	public String get_shopname() {
		return shopName;
	}
	public void set_shopname(String shopname) {
		this.shopName = shopname;
	}
	public String get_phonenumber() {
		return phoneNumber;
	}
	public void set_phonenumber(String phoneno) {
		this.phoneNumber = phoneno;
	}
	public String get_emailaddress() {
		return emailAddress;
	}
	public void set_emailaddress(String emailaddress) {
		this.emailAddress = emailaddress;
	}
	public String get_day() {
		return day;
	}
	public void set_day(String day) {
		this.day = day;
	}
	public Integer get_sequence() {
		return sequence;
	}
	public void set_sequence(Integer sequence) {
		this.sequence = sequence;
	}
	public String get_visit_frequency() {
		return visitFrequency;
	}
	public void set_visit_frequency(String visitFrequency) {
		this.visitFrequency = visitFrequency;
	}
	public String get_visit_week() {
		return visitWeek;
	}
	public void set_visit_week(String visitWeek) {
		this.visitWeek = visitWeek;
	}


	public Integer get_new_shop(){return newShop;}
	public void  set_new_shop(Integer newShop){this.newShop = newShop;}

	public String get_outlet_location(){return  outletLocation;}
	public void  set_outlet_location(String outletLocation){this.outletLocation = outletLocation;}

	public String get_outlet_location_id(){return  outletLocationId;}
	public void  set_outlet_location_id(String outletLocationId){this.outletLocationId = outletLocationId;}

	/**
	 * Null for objects from the first constructor unless set here.
	 */
	public String get_visit_time(){return  visitTime;}
	public void  set_visit_time(String visitTime){this.visitTime = visitTime;}

}
