/*
 * Holds one order or outlet call as a set of fields. These cover seller, outlet and route ids,
 * order type, location text, cost totals, call status and skip reason, outlet contact details,
 * photo and delivery references, and status fields. Each of the three argument constructors fills
 * a different subset and leaves the rest null, so which getters return data depends on how the
 * object was built. Costs, coordinates and most ids are strings; order type, order id, new shop
 * flag, outlet route id, submitted and order status are boxed Integers.
 */
package database;

public class Orders {
	
	/**
	 * lat and longitude hold coordinates as text and are read back through get_lat and get_long.
	 */
	String salerId,outletId,routeId,routeType,lat,longitude,totalCost,salesTotalCost,callStatus,skipReason,orderTime;
	String outletName,outletLocation,outletPhoneNumber,outletEmail,outletCategory,orderImage,invDelNo,paymentMethod,deliveryDate,entryType;
	/**
	 * These Integers are null when the chosen constructor does not set them, and unboxing one to
	 * int in that state throws a NullPointerException.
	 */
	Integer orderType,orderId, newShop, outletRouteId,submitted;
	/**
	 * Filled only by the third constructor or by their setters.
	 */
	String orderAddress, deliveryStatus, dsrnNumber, invoiceNumber;
	Integer orderStatus;

	public Orders() {
	}
	/**
	 * Sets orderId and the submitted flag but leaves paymentMethod, deliveryDate, entryType,
	 * orderAddress and the status, invoice and dsrn fields null.
	 */
	public Orders(Integer orderId,String salerId,String outletId,Integer outletRouteId,String routeId,String routeType,Integer orderType,String lat,
			String longitude,String totalCost,String salesTotalCost,String callStatus,String skipReason,String orderTime,String outletName,Integer newShop,String outletLocation,
			String outletPhoneNumber,String outletEmail,String outletCategory,String orderImage,String invDelNo,Integer submitted) {
		
		this.orderId = orderId;
		this.salerId = salerId;
		this.outletId = outletId;
		this.outletRouteId = outletRouteId;
		this.routeId = routeId;
		this.routeType = routeType;
		this.orderType = orderType;
		this.lat = lat;
		this.longitude=longitude;
		this.totalCost = totalCost;
		this.salesTotalCost = salesTotalCost;
		this.callStatus = callStatus;
		this.skipReason = skipReason;
		this.orderTime = orderTime;
		this.outletName = outletName;
		this.newShop = newShop;
		this.outletLocation = outletLocation;
		this.outletPhoneNumber = outletPhoneNumber;
		this.outletEmail = outletEmail;
		this.outletCategory = outletCategory;
		this.orderImage = orderImage;
		this.invDelNo = invDelNo;
		this.submitted = submitted;
		
	}
	/**
	 * orderId stays null here. Unlike the first constructor, this one takes paymentMethod,
	 * deliveryDate and entryType, placed between orderType and lat in the argument list.
	 */
	public Orders(String salerId,String outletId,Integer outletRouteId,String routeId,String routeType,Integer orderType,String paymentMethod,
			String deliveryDate,String entryType,String lat,String longitude,String totalCost,String salesTotalCost,String callStatus,String skipReason,
			String orderTime,String outletName,Integer newShop,String outletLocation,String outletPhoneNumber,String outletEmail,String outletCategory,
			String orderImage,String invDelNo,Integer submitted) {
		
		this.salerId = salerId;
		this.outletId = outletId;
		this.outletRouteId = outletRouteId;
		this.routeId = routeId;
		this.routeType = routeType;
		this.orderType = orderType;
		this.paymentMethod = paymentMethod;
		this.deliveryDate = deliveryDate;
		this.entryType = entryType;
		this.lat = lat;
		this.longitude = longitude;
		this.totalCost = totalCost;
		this.salesTotalCost = salesTotalCost;
		this.callStatus = callStatus;
		this.skipReason = skipReason;
		this.orderTime = orderTime;
		this.outletName = outletName;
		this.newShop = newShop;
		this.outletLocation = outletLocation;
		this.outletPhoneNumber = outletPhoneNumber;
		this.outletEmail = outletEmail;
		this.outletCategory = outletCategory;
		this.orderImage = orderImage;
		this.invDelNo = invDelNo;
		this.submitted = submitted;
		
	}

	/**
	 * Takes salestotalcost before totalcost, the reverse of the other two constructors, so passing
	 * them in the usual order swaps the two totals. Coordinates, outlet contact fields, routeType,
	 * orderType, outletRouteId and submitted stay null.
	 */
	public Orders(Integer orderId,String salerId,String outletId,String outletname, String routeId,String orderAddress,
			String salestotalcost, String totalcost, String callstatus, String orderTime, Integer orderStatus,
			String entrytype, String deliverystatus,String paymentmethod, String invoicenumber,String dsrn_number) {
		
		this.orderId = orderId;
		this.salerId = salerId;
		this.outletId = outletId;
		this.outletName = outletname;
		this.routeId = routeId;
		this.orderAddress = orderAddress;
		this.salesTotalCost = salestotalcost;
		this.totalCost = totalcost;
		this.callStatus = callstatus;
		this.orderTime = orderTime;
		this.orderStatus = orderStatus;
		this.entryType = entrytype;
		this.deliveryStatus = deliverystatus;
		this.paymentMethod = paymentmethod;
		this.invoiceNumber = invoicenumber;
		this.dsrnNumber = dsrn_number;

	}

	/**
	 * Null for objects from the second constructor until set_orderid is called.
	 */
	public Integer get_orderid() {
		return orderId;
	}
	public void set_orderid(Integer orderId) {
		this.orderId = orderId;
	}
	public String get_saler_id() {
		return salerId;
	}
	public void set_saler_id(String salerId) {
		this.salerId = salerId;
	}
	public String get_outlet_id() {
		return outletId;
	}
	public void set_outlet_id(String outletId) {
		this.outletId = outletId;
	}
	/**
	 * outletRouteId is an Integer separate from the string routeId; the first two constructors set
	 * both, the third sets only routeId.
	 */
	public Integer get_outlet_Routeid() {
		return outletRouteId;
	}
	public void set_outlet_Routeid(Integer outletRouteId) {
		this.outletRouteId = outletRouteId;
	}
	public String get_Routeid() {
		return routeId;
	}
	public void set_Routeid(String routeId) {
		this.routeId = routeId;
	}
	public String get_RouteType() {
		return routeType;
	}
	public void set_RouteType(String routeType) {
		this.routeType = routeType;
	}
	/**
	 * Set by the first two constructors; null for objects from the third.
	 */
	public Integer get_order_type() {
		return orderType;
	}
	public void set_order_type(Integer orderType) {
		this.orderType = orderType;
	}
	public String get_payment_method() {
		return paymentMethod;
	}
	public void set_payment_method(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String get_delivery_date() {
		return deliveryDate;
	}
	public void set_delivery_date(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String get_entry_type() {
		return entryType;
	}
	public void set_entry_type(String entryType) {
		this.entryType = entryType;
	}
	public String get_lat() {
		return lat;
	}
	public void set_lat(String lat) {
		this.lat = lat;
	}
	public String get_long() {
		return longitude;
	}
	public void set_long(String longitude) {
		this.longitude = longitude;
	}


	/**
	 * Only the third constructor sets orderAddress.
	 */
	public String get_order_address() {
		return orderAddress;
	}
	public void set_order_address(String orderAddress) {
		this.orderAddress = orderAddress;
	}
	public String get_total_cost() {
		return totalCost;
	}
	public void set_total_cost(String totalCost) {
		this.totalCost = totalCost;
	}
	public String get_sales_total_cost() {
		return salesTotalCost;
	}
	public void set_sales_total_cost(String salesTotalCost) {
		this.salesTotalCost = salesTotalCost;
	}
	public String get_call_status() {
		return callStatus;
	}
	public void set_call_status(String callStatus) {
		this.callStatus = callStatus;
	}
	public String get_skip_reason() {
		return skipReason;
	}
	public void set_skip_reason(String skipReason) {
		this.skipReason = skipReason;
	}
	public String get_order_time() {
		return orderTime;
	}
	public void set_order_time(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * Set by the first two constructors; null for objects from the third until this setter runs.
	 */
	public Integer get_submitted() {
		return submitted;
	}
	public void set_submitted(Integer submitted) {
		this.submitted = submitted;

	}

	/**
	 * All three argument constructors set the outlet name; the third takes it as outletname.
	 */
	public String get_outlet_name(){return  outletName;}
	public void set_outlet_name(String outletName){this.outletName = outletName;}

	/**
	 * newShop is an Integer and is null for objects from the third constructor.
	 */
	public Integer get_new_shop(){return newShop;}
	public void set_new_shop(Integer newShop){this.newShop = newShop;}

	public String get_outlet_location(){return outletLocation;}
	public void set_outlet_location(String outletLocation){this.outletLocation = outletLocation;}

	public String get_outlet_phonenumber(){return outletPhoneNumber;}
	public void set_outlet_phonenumber(String outletPhoneNumber){this.outletPhoneNumber = outletPhoneNumber;}

	public String get_outlet_email(){return outletEmail;}
	public void set_outlet_email(String outletEmail){this.outletEmail = outletEmail;}

	public String get_outlet_category(){return outletCategory;}
	public void set_outlet_category(String outletCategory){this.outletCategory = outletCategory;}

	public String get_orderImage(){return orderImage;}
	public void set_orderImage(String orderImage){this.orderImage = orderImage;}

	/**
	 * invDelNo is set only by the first two constructors.
	 */
	public String get_invdelNo(){return invDelNo;}
	public void set_invdelNo(String invdelNo){this.invDelNo = invdelNo;}

	/**
	 * Null unless the third constructor or this setter supplied a value.
	 */
	public Integer get_order_status() {return orderStatus;}
	public void set_order_status(Integer order_status) {this.orderStatus = order_status;}

	public String get_delivery_status() {return deliveryStatus;}
	public void set_delivery_status(String delivery_status) {this.deliveryStatus = delivery_status;}

	public String get_dsrn_number() {return dsrnNumber;}
	public void set_dsrn_number(String dsrn_number) {this.dsrnNumber = dsrn_number;}

	/**
	 * invoiceNumber and dsrnNumber come only from the third constructor or from these setters.
	 */
	public String get_invoice_number() {return invoiceNumber;}
	public void set_invoice_number(String invoice_number) {this.invoiceNumber = invoice_number;}
}
