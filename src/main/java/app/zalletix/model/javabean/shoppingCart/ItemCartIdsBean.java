/*
 * Empty Serializable class declaring no fields or methods of its own.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.io.Serializable;

public class ItemCartIdsBean implements Serializable {
}
