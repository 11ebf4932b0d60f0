/*
 * Serializable class with no fields; a serialized instance carries no data beyond its type.
 */
package app.zalletix.model.javabean.commission;

import java.io.Serializable;

public class PerformanceAndCommissionBean implements Serializable {
}
