/*
 * Holds a spacing colour and height, both strings with plain getters and setters, and parses no
 * colour or size.
 */
package app.zalletix.model.javabean.customizedView;

public class SpaceItemBean {
    private String spacingColor;
    private String spacingHeight;

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }
}
