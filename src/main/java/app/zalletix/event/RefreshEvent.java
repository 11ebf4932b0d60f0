/*
 * Carries no fields. EventHelper.postRefresh posts a new one on each call.
 */
package app.zalletix.event;

public class RefreshEvent {

}
