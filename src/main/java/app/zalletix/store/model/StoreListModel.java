/*
 * Declares an empty model type holding no state and no behaviour.
 */
package app.zalletix.store.model;

public class StoreListModel {
}
