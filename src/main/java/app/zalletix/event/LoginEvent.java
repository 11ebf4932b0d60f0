/*
 * Carries no fields. EventHelper.postLogin posts a new one on each call.
 */
package app.zalletix.event;

public class LoginEvent {
}
