/*
 * Carries no fields. EventHelper.postDismiss posts a new one on each call.
 */
package app.zalletix.event;

public class DismissEvent {
}
