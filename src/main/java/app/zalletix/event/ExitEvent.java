/*
 * Carries no fields. EventHelper.postExit posts a new one on each call.
 */
package app.zalletix.event;

public class ExitEvent {
}
