/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package app.zalletix.event;

public class ScanEvent {
}
