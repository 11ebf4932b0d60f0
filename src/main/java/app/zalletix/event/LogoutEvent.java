/*
 * Carries no fields. EventHelper.postLogout posts a new one on each call.
 */
package app.zalletix.event;

public class LogoutEvent {
}
