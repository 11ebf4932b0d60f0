/*
 * Carries no fields. EventHelper.postSync posts a new one on each call.
 */
package app.zalletix.event;

public class SyncEvent {
}
