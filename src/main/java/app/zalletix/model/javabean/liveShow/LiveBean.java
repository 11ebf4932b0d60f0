/*
 * Declares no fields, so an instance carries only its type.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

public class LiveBean implements Serializable {
}
