/*
 * Carries one order line item: product id, quantity, selling price, two cost totals and a
 * distribution value, tied to an order by orderId and identified by orderItemId. The three
 * argument constructors differ only in which of orderItemId, itemStatus and changeReason they
 * fill. Product name, display, package and order date are filled through setters alone. Amounts
 * and quantities are kept as strings, so callers must parse them before doing arithmetic.
 */
package database;

public class OrderDetails {
	
	String salesTotalCost, itemTotalCost, distribution, productName, productDisplay,changeReason, productId, productPackage, quantity, sellingPrice, orderDate;
	/**
	 * These boxed Integer fields start as null, so unboxing one into an int before it is set
	 * throws a NullPointerException.
	 */
	Integer orderItemId, orderId, itemStatus;

	public OrderDetails() {
	}
	/**
	 * Leaves itemStatus and changeReason null.
	 */
	public OrderDetails(Integer orderItemId, Integer orderId, String productId, String quantity, String sellingPrice,
			String salesTotalCost, String itemTotalCost, String distribution) {
		
		this.orderItemId = orderItemId;
		this.orderId = orderId;
		this.productId = productId;
		this.quantity = quantity;
		this.sellingPrice = sellingPrice;
		this.salesTotalCost = salesTotalCost;
		this.itemTotalCost = itemTotalCost;
		this.distribution = distribution;
	}
	/**
	 * orderItemId stays null with this constructor, along with itemStatus and changeReason.
	 */
	public OrderDetails(Integer orderId, String productId, String quantity, String sellingPrice,
			String salesTotalCost, String itemTotalCost, String distribution) {
		
		this.orderId = orderId;
		this.productId = productId;
		this.quantity = quantity;
		this.sellingPrice = sellingPrice;
		this.salesTotalCost = salesTotalCost;
		this.itemTotalCost = itemTotalCost;
		this.distribution = distribution;
	}
	/**
	 * The only constructor that also sets itemStatus and changeReason.
	 */
	public OrderDetails(Integer orderItemId, Integer orderId, String productId, String quantity, String sellingPrice,
			String salesTotalCost, String itemTotalCost, String distribution, Integer itemStatus, String changeReason) {
		
		this.orderItemId = orderItemId;
		this.orderId = orderId;
		this.productId = productId;
		this.quantity = quantity;
		this.sellingPrice = sellingPrice;
		this.salesTotalCost = salesTotalCost;
		this.itemTotalCost = itemTotalCost;
		this.distribution = distribution;
		this.itemStatus = itemStatus;
		this.changeReason = changeReason;
	}
	public Integer get_orderitemid() {
		return orderItemId;
	}
	public void set_orderitemid(Integer orderItemId) {
		this.orderItemId = orderItemId;
	}
	public Integer get_order_id() {
		return orderId;
	}
	public void set_order_id(Integer orderId) {
		this.orderId = orderId;
	}
	public String get_product_id() {
		return productId;
	}
	public void set_product_id(String productId) {
		this.productId = productId;
	}
	/**
	 * No constructor sets productName, productDisplay or productPackage, so each returns null
	 * until its setter runs.
	 */
	public String get_product_name() {
		return productName;
	}
	public String get_product_display() {
		return productDisplay;
	}
	public void set_product_display(String productDisplay) {
		this.productDisplay = productDisplay;
	}
	public String get_product_package() {
		return productPackage;
	}
	public void set_product_package(String productPackage) {
		this.productPackage = productPackage;
	}
	public void set_product_name(String productName) {
		this.productName = productName;
	}
	public String get_quantity() {
		return quantity;
	}
	public void set_quantity(String quantity) {
		this.quantity = quantity;
	}
	public String get_selling_price() {
		return sellingPrice;
	}
	public void set_selling_price(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	public String get_sales_totalcost() {
		return salesTotalCost;
	}
	public void set_sales_totalcost(String salesTotalCost) {
		this.salesTotalCost = salesTotalCost;
	}
	public String get_item_totalcost() {
		return itemTotalCost;
	}
	public void set_item_totalcost(String itemTotalCost) {
		this.itemTotalCost = itemTotalCost;
	}
	public String get_distribution() {
		return distribution;
	}
	public void set_distribution(String distribution) {
		this.distribution = distribution;
	}
	/**
	 * orderDate has no constructor argument and stays null until set_orderdate is called.
	 */
	public String get_orderdate() {
		return orderDate;
	}
	public void set_orderdate(String orderDate) {
		this.orderDate = orderDate;
	}
	/**
	 * Null when the object came from either of the first two argument constructors and no setter
	 * has run.
	 */
	public Integer get_itemstatus() {
		return itemStatus;
	}
	public void set_itemstatus(Integer itemStatus) {
		this.itemStatus = itemStatus;
	}
	public String get_change_reason() {
		return changeReason;
	}
	public void set_change_reason(String changeReason) {
		this.changeReason = changeReason;
	}
	
	

}
