/*
 * Carries no fields. EventHelper.postUpdate posts a new one on each call.
 */
package app.zalletix.event;

public class UpdateEvent {
}
