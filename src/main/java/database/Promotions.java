/*
 * Plain data holder for one promotion as stored in sol_promotions: a local row id, the promotion
 * id and its name, plus a quantity that only its setter fills.
 */
package database;

public class Promotions {


    Integer id;
    Integer promotionId;
    String promotionName;
    String promotionQuantity;

    public Promotions() {

    }


    /**
     * Full constructor for a row read back with its local key; quantity stays null.
     */
    public Promotions(Integer id, Integer promotionId, String promotionName) {

        this.id = id;
        this.promotionId = promotionId;
        this.promotionName = promotionName;
    }


    /**
     * Leaves id and quantity null. That is all addPromotions needs, since it writes only the
     * promotion id and name.
     */
    public Promotions(Integer promotionId, String promotionName) {

        this.promotionId = promotionId;
        this.promotionName = promotionName;
    }

    public Integer get_id() {
        return this.id;
    }

    public void set_id(Integer id) {
        this.id = id;
    }

    public Integer get_promotionid() {
        return this.promotionId;
    }

    public void set_promotionid(Integer promotionId) {
        this.promotionId = promotionId;
    }

    public String get_promotionname() {
        return this.promotionName;
    }

    public void set_promotionname(String promotionname) {
        this.promotionName = promotionname;
    }

    public String get_promotionquantity() {
        return this.promotionQuantity;
    }

    public void set_promotionquantity(String promotionQuantity) {
        this.promotionQuantity = promotionQuantity;
    }


}
