/*
 * Carries no fields. EventHelper.postHide posts a new one on each call.
 */
package app.zalletix.event;

public class HideEvent {
}
