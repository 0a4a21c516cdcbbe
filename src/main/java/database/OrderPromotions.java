/*
 * Links a promotion id and a quantity, both strings, to an order and, when given, to an order item
 * id.
 */
package database;

public class OrderPromotions {

	String  promotionId,quantity;
	/**
	 * Boxed ids are null until set, so unboxing them early throws a NullPointerException.
	 */
	Integer orderItemId,orderId;

	public OrderPromotions() {
	}
	public OrderPromotions(Integer orderItemId, Integer orderId, String promotionId, String quantity) {
		
		this.orderItemId = orderItemId;
		this.orderId = orderId;
		this.promotionId = promotionId;
		this.quantity = quantity;
	}
	/**
	 * orderItemId stays null with this constructor.
	 */
	public OrderPromotions(Integer orderId,	String  promotionId,String quantity) {
		
		this.orderId = orderId;
		this.promotionId = promotionId;
		this.quantity = quantity;
	}
	public Integer get_orderitemid() {
		return orderItemId;
	}
	/**
	 * Writes orderItemId, the field that get_orderitemid returns.
	 */
	public void set_orderpromotionid(Integer orderItemId) {
		this.orderItemId = orderItemId;
	}
	public Integer get_order_id() {
		return orderId;
	}
	public void set_order_id(Integer orderId) {
		this.orderId = orderId;
	}
	public String get_promotion_id() {
		return promotionId;
	}
	public void set_promotion_id(String promotionId) {
		this.promotionId = promotionId;
	}
	public String get_quantity() {
		return quantity;
	}
	public void set_quantity(String quantity) {
		this.quantity = quantity;
	}
	
}
