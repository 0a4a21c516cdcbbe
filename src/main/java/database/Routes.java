/*
 * Plain data holder for one route: a local id, the route id, name, description, day, frequency and
 * week, plus a shop number.
 */
package database;

public class Routes {

	int id;
	Integer routeId;
    String routeName;
	String shopNo;
	String routeDesc;
	String routeDay;
	String routeFrequency;
	String routeWeek;

	public Routes() {

	}

	/**
	 * The arguments come in the order description, frequency, week, day, which differs from the
	 * field order. All four are Strings, so a call that swaps them still compiles.
	 */
	public Routes(int id, Integer routeId, String routeName,
				  String routeDesc, String routeFrequency, String routeWeek, String routeDay) {

		this.id = id;
		this.routeId = routeId;
        this.routeName = routeName;
		this.routeDesc = routeDesc;
		this.routeFrequency = routeFrequency;
		this.routeWeek = routeWeek;
		this.routeDay = routeDay;

	}


	/**
	 * Same as the full constructor but without the local id, which stays 0 as the int default.
	 * shopNo is set only by its setter in both constructors.
	 */
	public Routes(Integer routeId, String routeName,
				  String routeDesc,  String routeFrequency,  String routeWeek, String routeDay) {

		this.routeId = routeId;
        this.routeName = routeName;
		this.routeDesc = routeDesc;
		this.routeFrequency = routeFrequency;
		this.routeWeek = routeWeek;
		this.routeDay = routeDay;

	}

	public int get_id() {
		return this.id;
	}

	public void set_id(int id) {
		this.id = id;
	}

	public Integer get_routeid() {
		return this.routeId;
	}

	public void set_routeid(Integer traderid) {
		this.routeId = traderid;
	}
    public String get_routename() {
        return this.routeName;
    }

    public void set_routename(String routeName) {
        this.routeName = routeName;
    }

    public String get_shopno() {
        return this.shopNo;
    }

    public void set_shopno(String shopNo) {
        this.shopNo = shopNo;
    }
	public String get_routedesc() {
		return this.routeDesc;
	}

	public void set_routedesc(String routeDesc) {
		this.routeDesc = routeDesc;
	}

	public String get_route_day() {
		return this.routeDay;
	}

	public void set_route_day(String routeDay) {
		this.routeDay = routeDay;
	}

	public String get_route_frequency() {
		return this.routeFrequency;
	}

	public void set_route_frequency(String routeFrequency) {
		this.routeFrequency = routeFrequency;
	}

	public String get_route_week() {
		return this.routeWeek;
	}

	public void set_route_week(String routeWeek) {
		this.routeWeek = routeWeek;
	}

	
	
	
}
