/*
 * Holds one home-page module whose entries are SalerModel items, built through the Builder or from
 * a JSONObject template. The template factory copies the four ids, the title and the raw
 * modularDataList string into the Builder, and build() passes them to the base-class setters. The
 * string is not parsed here: the base class parses it lazily on the first call to
 * getmRecommendSalerList or getInnerModelList, using the element class returned by
 * getInnerListClass.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class MonthlyRecommendModel extends TradingAreaBaseModel<SalerModel> implements Serializable {

    public MonthlyRecommendModel() {

    }

    private MonthlyRecommendModel(Builder builder) {
        setRecordId(builder.recordId);
        setModularId(builder.modularId);
        setModularType(builder.modularType);
        setModularStyle(builder.modularStyle);
        setModularDataList(builder.modularDataList);
        setModularTitle(builder.modularTitle);
    }
    protected String modularTitle;
    /**
     * Starts at -1 and changes only through setIsShowMore; neither the Builder nor the template
     * factory fills it.
     */
    protected int isShowMore = -1;

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * fastjson's getIntValue yields 0 for a missing key and getString yields null, so a template
     * without modularDataList leaves the entry list null once parsing is tried.
     */
    public static final Builder newBuilder(JSONObject template) {
        return newBuilder().setRecordId2(template.getIntValue("recordId"))
                .setModularId2(template.getIntValue("modularId"))
                .setModularType2(template.getIntValue("modularType"))
                .setModularStyle2(template.getIntValue("modularStyle"))
                .setModularTitle2(template.getString("modularTitle"))
                .setModularDataList2(template.getString("modularDataList"));
    }

    public String getModularTitle() {
        return modularTitle;
    }

    /**
     * Overrides the base setter, so the title passed by the private constructor is stored in this
     * class's field, which hides the base field of the same name.
     */
    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    @Override
    public Class<SalerModel> getInnerListClass() {
        return SalerModel.class;
    }

    /**
     * The first call triggers the lazy parse; the result is null when there is no data string.
     */
    public List<SalerModel> getmRecommendSalerList() {
        return super.getInnerModelList();
    }

    public static final class Builder {
        private int recordId;
        private int modularId;
        private int modularType;
        private int modularStyle;
        private String modularDataList;
        private String modularTitle;

        private Builder() {
        }

        public Builder setRecordId2(int val) {
            recordId = val;
            return this;
        }

        public Builder setModularId2(int val) {
            modularId = val;
            return this;
        }

        public Builder setModularType2(int val) {
            modularType = val;
            return this;
        }

        public Builder setModularStyle2(int val) {
            modularStyle = val;
            return this;
        }

        public Builder setModularDataList2(String val) {
            modularDataList = val;
            return this;
        }

        public Builder setModularTitle2(String val) {
            modularTitle = val;
            return this;
        }

        public MonthlyRecommendModel build() {
            return new MonthlyRecommendModel(this);
        }
    }
}
