/*
 * Carries no fields. EventHelper.postConfirm posts a new one on each call.
 */
package app.zalletix.event;

public class ConfirmEvent {
}
