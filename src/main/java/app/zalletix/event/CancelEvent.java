/*
 * Carries no fields. EventHelper.postCancel posts a new one on each call.
 */
package app.zalletix.event;

public class CancelEvent {
}
