/*
 * A data holder for a pic string and a price string; there is no no-argument constructor.
 */
package app.zalletix.model.javabean.discountpackage;

public class TemSkuInfoBean {
    private String pic;
    private String price;

    /**
     * Both values are stored as given, with no null or format check. Price stays a String and is
     * never parsed here.
     */
    public TemSkuInfoBean(String pic, String price) {
        this.pic = pic;
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
