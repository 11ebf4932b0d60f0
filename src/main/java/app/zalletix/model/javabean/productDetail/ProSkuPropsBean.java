/*
 * Describes one SKU property as a name with an array of selectable values, each value carrying a
 * label, an id, a stock count and a group-activity flag, all as strings.
 */
package app.zalletix.model.javabean.productDetail;

public class ProSkuPropsBean {
    private String name;
    /**
     * The array is stored and returned by reference, so changing an element of getValues() changes
     * this bean; it is null until set.
     */
    private Value[] values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    public static class Value {
        private String label;
        private String isGroupActivity;
        /**
         * Kept as a String, so callers must parse it before using it as a number.
         */
        private String storeCount;
        private String valueId;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }

        public void setIsGroupActivity(String isGroupActivity) {
            this.isGroupActivity = isGroupActivity;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }
    }
}
