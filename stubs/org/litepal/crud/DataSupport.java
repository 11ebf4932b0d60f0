// Stand-in for LitePal 1.x (org.litepal, not served): only a superclass here; no LitePal method is called.
package org.litepal.crud;

public abstract class DataSupport {
}
