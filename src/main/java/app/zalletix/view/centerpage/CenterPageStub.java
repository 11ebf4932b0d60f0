/*
 * Declares an empty class with no fields or methods.
 */
package app.zalletix.view.centerpage;

public class CenterPageStub {
}
