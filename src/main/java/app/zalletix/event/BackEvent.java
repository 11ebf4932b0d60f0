/*
 * Carries no fields. EventHelper.postBack posts a new one on each call.
 */
package app.zalletix.event;

public class BackEvent {
}
