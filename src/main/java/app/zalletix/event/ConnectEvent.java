/*
 * Carries no fields. EventHelper.postConnect posts a new one on each call.
 */
package app.zalletix.event;

public class ConnectEvent {
}
