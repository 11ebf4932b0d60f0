package app.zalletix.model.javabean.productDetail;

public class ProSkuPropsBean {
    private Value[] values;

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    public static class Value {
        private String isGroupActivity;
        private String storeCount;
        private String valueId;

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
