/*
 * Declares a class that has no fields and no methods.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

public class PlaceholderHolder {
}
