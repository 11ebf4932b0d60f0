/*
 * Holds one tab's icon resource int, target class and title, fixed at construction because there
 * are no setters.
 */
package app.zalletix.model.javabean;

public class TabItemBean {
    private int icon;
    private Class<?> clzz;
    private String title;

    public TabItemBean(int icon, Class<?> clzz, String title) {
        this.icon = icon;
        this.clzz = clzz;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getClzz() {
        return clzz;
    }

    public String getTitle() {
        return title;
    }
}
