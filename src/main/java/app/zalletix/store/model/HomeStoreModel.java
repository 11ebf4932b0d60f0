/*
 * Declares an empty model type with no fields or methods.
 */
package app.zalletix.store.model;

public class HomeStoreModel {
}
