/*
 * Empty Serializable class that declares no fields or methods of its own.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;

public class SpeedinessBean implements Serializable {
}
