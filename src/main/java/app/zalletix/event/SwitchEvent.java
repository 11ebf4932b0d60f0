/*
 * Carries no fields. EventHelper.postSwitch posts a new one on each call.
 */
package app.zalletix.event;

public class SwitchEvent {
}
