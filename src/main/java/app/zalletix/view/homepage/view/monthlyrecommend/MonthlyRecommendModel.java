/*
 * Data model for the monthly recommended-stores module: it adds a title and a show-more flag to
 * the base module fields, with SalerModel as the inner list element. The Builder collects the
 * fields; newBuilder(JSONObject) fills it from a JSON object, and the private constructor pushes
 * the values into the base class through its setters. The Builder carries no show-more value, so
 * built instances keep isShowMore at -1 unless setIsShowMore is called later, and the views treat
 * only 1 as showing the link.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class MonthlyRecommendModel extends TradingAreaBaseModel<SalerModel>  implements Serializable  {

    protected String modularTitle;//推荐商户标题
    /**
     * Defaults to -1, which both recommend views treat as hiding the "more" link.
     */
    protected int isShowMore = -1;

    public MonthlyRecommendModel() {
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private MonthlyRecommendModel(Builder builder) {
        setRecordId(builder.recordId);
        setModularId(builder.modularId);
        setModularType(builder.modularType);
        setModularStyle(builder.modularStyle);
        // The raw JSON text of the module data is handed to the base class setter.
        setModularDataList(builder.modularDataList);
        setModularTitle(builder.modularTitle);
    }

    /**
     * fastjson's getIntValue yields 0 for a missing key and getString yields null, so absent
     * fields become 0 or null; modularDataList is read as text so the base class receives it as a
     * string.
     */
    public static final Builder newBuilder(JSONObject json){
        Builder builder = newBuilder()
                .recordId(json.getIntValue("recordId"))
                .modularId(json.getIntValue("modularId"))
                .modularType(json.getIntValue("modularType"))
                .modularStyle(json.getIntValue("modularStyle"))
                .modularTitle(json.getString("modularTitle"))
                .modularDataList(json.getString("modularDataList"));
        return builder;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    @Override
    public Class<SalerModel> getInnerListClass() {
        return SalerModel.class;
    }

    /**
     * Returns the same list as getInnerModelList.
     */
    public List<SalerModel> getmRecommendSalerList() {
        return getInnerModelList();
    }

    /**
     * Every setter returns the builder, so calls chain; build passes all six collected fields to
     * the private constructor.
     */
    public static final class Builder {
        private int recordId;
        private int modularId;
        private int modularType;
        private int modularStyle;
        private String modularDataList;
        private String modularTitle;//推荐商户标题

        private Builder() {
        }


        public Builder recordId(int recordId) {
            this.recordId = recordId;
            return this;
        }

        public Builder modularId(int modularId) {
            this.modularId = modularId;
            return this;
        }

        public Builder modularType(int modularType) {
            this.modularType = modularType;
            return this;
        }

        public Builder modularStyle(int modularStyle) {
            this.modularStyle = modularStyle;
            return this;
        }

        public Builder modularDataList(String modularDataList) {
            this.modularDataList = modularDataList;
            return this;
        }

        public Builder modularTitle(String modularTitle) {
            this.modularTitle = modularTitle;
            return this;
        }

        public MonthlyRecommendModel build() {
            return new MonthlyRecommendModel(this);
        }
    }
}
