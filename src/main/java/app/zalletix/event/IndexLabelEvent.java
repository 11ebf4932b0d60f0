/*
 * Event pairing an int index with a String label; EventHelper.postIndexLabel posts it.
 */
package app.zalletix.event;

public class IndexLabelEvent {

    /**
     * index defaults to 0 and label to null until set.
     */
    private int index;
    private String label;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
