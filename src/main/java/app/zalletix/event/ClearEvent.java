/*
 * Carries no fields. EventHelper.postClear posts a new one on each call.
 */
package app.zalletix.event;

public class ClearEvent {
}
