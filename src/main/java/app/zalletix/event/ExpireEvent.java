/*
 * Carries no fields. EventHelper.postExpire posts a new one on each call.
 */
package app.zalletix.event;

public class ExpireEvent {
}
