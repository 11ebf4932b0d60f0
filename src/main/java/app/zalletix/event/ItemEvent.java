/*
 * Empty class with no fields or methods, so its instances carry nothing but their type.
 */
package app.zalletix.event;

public class ItemEvent {
}
