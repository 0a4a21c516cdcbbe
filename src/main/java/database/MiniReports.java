/*
 * Plain holder for one route report line, with every value kept as a string: seller and route ids,
 * route name, visited and successful counts, DU and HOK values, order time and a total cost.
 */
package database;

public class MiniReports {

	
	/**
	 * totalCost is not a constructor argument, so it stays null until set_Total_cost is called.
	 */
	String totalCost, salerId, routeId, routeName,visited, successful, du, hok, orderTime;
	
	
	public MiniReports() {
	}
	/**
	 * The DU and HOK arguments are stored in the lower-case du and hok fields that get_DU and
	 * get_HoK read.
	 */
	public MiniReports(String salerId, String routeId, String routeName, String visited, String successful,
			String DU, String HOK, String orderTime) {
	
		this.salerId = salerId;
		this.routeId = routeId;
		this.routeName = routeName;
		this.visited = visited;
		this.successful = successful;
		this.du = DU;
		this.hok = HOK;
		this.orderTime = orderTime;
	}
	/**
	 * Getters return the stored value as is, and null for anything never set.
	 */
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
	public String get_route_name() {
		return routeName;
	}
	public void set_route_name(String routeName) {
		this.routeName = routeName;
	}
	public String get_Visited() {
		return visited;
	}
	public void set_Visited(String visited) {
		this.visited = visited;
	}
	public String get_Successful() {
		return successful;
	}
	public void set_Successful(String successful) {
		this.successful = successful;
	}
	public String get_Total_cost() {
		return totalCost;
	}
	public void set_Total_cost(String totalCost) {
		this.totalCost = totalCost;
	}
	public String get_DU() {
		return du;
	}
	public void set_DU(String dU) {
		this.du = dU;
	}
	public String get_HoK() {
		return hok;
	}
	public void set_HoK(String hoK) {
		this.hok = hoK;
	}
	public String get_order_time() {
		return orderTime;
	}
	public void set_order_time(String orderTime) {
		this.orderTime = orderTime;
	}
	
	
	
}
