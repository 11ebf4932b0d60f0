/*
 * Carries no fields. EventHelper.postNotify posts a new one on each call.
 */
package app.zalletix.event;

public class NotifyEvent {

}
