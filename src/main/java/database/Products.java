/*
 * Offers two ways to build an instance. The ten-argument constructor fills the catalogue fields
 * and leaves productQuantity, sellingPrice and distribution null. The no-argument constructor
 * leaves every field null for the setters to fill. The accessors store and return values with no
 * checking or conversion, so prices and quantities stay as text and callers must parse them
 * themselves.
 */
package database;

/**
 * Holder for one product of the catalogue, and for one line of an order being built (quantity,
 * selling price and distribution). Every value is kept as a String.
 */
public class Products {

	/**
	 * Catalogue fields, filled by the ten-argument constructor. companyId has no setter, so after
	 * construction only code in this package can change it.
	 */
	String productId, productCode, productName, companyId, companyName, productCategory, productSubcategory, productPackage;
	/**
	 * priceCrtns and pricePkts come from the constructor. The other three are set only through
	 * their setters and stay null until then.
	 */
	String priceCrtns, pricePkts, productQuantity, sellingPrice, distribution;

	public Products() {
	}

	/**
	 * Every parameter is a String, so swapping two of them still compiles. The order must match
	 * the assignments below: for example, the ninth argument becomes priceCrtns and the tenth
	 * becomes pricePkts.
	 */
	public Products(String productId, String productCode, String productName, String companyId, String companyName,
			String productCategory, String productSubcategory, String productPackage, String priceCrtns, String pricePkts) {

		this.productId = productId;
		this.productCode = productCode;
		this.productName = productName;
		this.companyId = companyId;
		this.companyName = companyName;
		this.productCategory = productCategory;
		this.productSubcategory = productSubcategory;
		this.productPackage = productPackage;
		this.priceCrtns = priceCrtns;
		this.pricePkts = pricePkts;
	}

	public String get_productid() {
		return this.productId;
	}
	public void set_productid(String productId) {
		this.productId = productId;
	}

	public String get_productcode() {
		return this.productCode;
	}
	public void set_productcode(String productCode) {
		this.productCode = productCode;
	}

	public String get_productname() {
		return this.productName;
	}
	public void set_productname(String productName) {
		this.productName = productName;
	}

	public String get_companyid() {
		return this.companyId;
	}

	public String get_companyname() {
		return this.companyName;
	}
	public void set_companyname(String companyName) {
		this.companyName = companyName;
	}

	public String get_productcategory() {
		return this.productCategory;
	}
	public void set_productcategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public String get_productsubcategory() {
		return this.productSubcategory;
	}
	public void set_productsubcategory(String productSubcategory) {
		this.productSubcategory = productSubcategory;
	}

	public String get_productpackage() {
		return this.productPackage;
	}
	public void set_productpackage(String productPackage) {
		this.productPackage = productPackage;
	}

	public String get_price_crtns() {
		return this.priceCrtns;
	}
	public void set_price_crtns(String priceCrtns) {
		this.priceCrtns = priceCrtns;
	}

	public String get_price_pkts() {
		return this.pricePkts;
	}
	public void set_price_pkts(String pricePkts) {
		this.pricePkts = pricePkts;
	}

	public String get_productquantity() {
		return this.productQuantity;
	}
	public void set_productquantity(String productQuantity) {
		this.productQuantity = productQuantity;
	}

	public String get_sellingprice() {
		return this.sellingPrice;
	}
	public void set_sellingprice(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public String get_distribution() {
		return this.distribution;
	}
	public void set_distribution(String distribution) {
		this.distribution = distribution;
	}
}
