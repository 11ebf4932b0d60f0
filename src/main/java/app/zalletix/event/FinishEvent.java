/*
 * Carries no fields. EventHelper.postFinish posts a new one on each call.
 */
package app.zalletix.event;

public class FinishEvent {
}
