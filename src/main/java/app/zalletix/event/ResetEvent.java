/*
 * Carries no fields. EventHelper.postReset posts a new one on each call.
 */
package app.zalletix.event;

public class ResetEvent {
}
