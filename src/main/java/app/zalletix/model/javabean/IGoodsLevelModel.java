package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the goods category tree (first, second or third level).
 */
public interface IGoodsLevelModel extends Serializable {
    String getLevelId();

    String getLevelName();

    String getParentId();

    IGoodsLevelModel getParent();

    List<? extends IGoodsLevelModel> getChildren();

    int getChildrenCount();

    int getIsThirdLevel();

    String getTotal();

    boolean isShowThree();
}
