/*
 * Carries no fields. EventHelper.postReload posts a new one on each call.
 */
package app.zalletix.event;

public class ReloadEvent {

}
