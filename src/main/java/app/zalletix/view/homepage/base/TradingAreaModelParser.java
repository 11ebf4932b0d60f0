/*
 * Turns one module's JSON into a model in a fixed order. First modularType and modularStyle are
 * read, with a missing key read as 0. Then the subclass chooses modelClass, and the whole content
 * is parsed into that class. The result is null when no class has been chosen or when the parsed
 * model's canShow returns false. modelClass and modularStyle are instance fields written on each
 * call, so they carry over from one parse to the next.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.request.JsonParser2;

public abstract class TradingAreaModelParser {
    public static final int STYLE_FIRST = 1;
    public static final int STYLE_SECOND = 2;

    protected Class<? extends TradingAreaBaseModel> modelClass = null;
    protected int modularStyle = -1;

    protected abstract void selectModelClass(int modularType);

    public final TradingAreaBaseModel parseModel(String content) {
        TradingAreaBaseModel baseModel = null;
        JSONObject jsonObject = JSONObject.parseObject(content);
        int modularType = jsonObject.getIntValue("modularType");
        modularStyle = jsonObject.getIntValue("modularStyle");
        selectModelClass(modularType);
        if (null != modelClass) {
            JsonParser2 jsonListParser = new JsonParser2<>();
            jsonListParser.setType(STYLE_FIRST);
            baseModel = (TradingAreaBaseModel) jsonListParser.parseObject(content, modelClass);
            baseModel = !baseModel.canShow() ? null : baseModel;
        }
        return baseModel;
    }
}
