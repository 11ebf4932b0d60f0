/*
 * Inherits the whole category tree from GoodsClassBean and adds no members.
 */
package app.zalletix.model.javabean.productList;

public class AgeGoodsClassBean extends GoodsClassBean {
}
