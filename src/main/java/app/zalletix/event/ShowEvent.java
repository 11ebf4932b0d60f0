/*
 * Carries no fields. EventHelper.postShow posts a new one on each call.
 */
package app.zalletix.event;

public class ShowEvent {
}
