/*
 * Carries no fields. EventHelper.postLoad posts a new one on each call.
 */
package app.zalletix.event;

public class LoadEvent {
}
