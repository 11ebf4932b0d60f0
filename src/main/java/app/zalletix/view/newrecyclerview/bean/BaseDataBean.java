/*
 * Wraps one list module's payload of type T together with its string-valued layout, link and
 * anchor settings. Its main job is getItemType, which turns modularType and modularStyle into the
 * view-type code a multi-item adapter uses to pick a row layout. Height and width are stored as
 * strings and parsed to int only when read. The view holders shown read getData for their payload,
 * and BannerThreeImageHolder also reads getModularHeight to size its images. Java serialization of
 * the bean requires the payload to be serializable as well, because data is not transient.
 */
package app.zalletix.view.newrecyclerview.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class BaseDataBean<T> implements MultiItemEntity, Serializable {

    /**
     * The payload type varies by module. In the holders shown it is a List of BannerAdBean, a
     * SpaceItemBean or a BannerImageData.
     */
    private T data;
    //modularType
    private String modularType;
    //modularStyle
    private String modularStyle;
    //modularHeight
    private String modularHeight;
    //modularWidth
    private String modularWidth;
    //modularTitle
    private String modularTitle;
    //modularBackgroundValue
    private String modularBackgroundValue;
    //isFixed
    private String isFixed;
    //adLinkType
    private String adLinkType;
    //adLinkValue
    private String adLinkValue;
    //isOpenAnchor
    private String isOpenAnchor;
    //anchorName
    private String anchorName;
    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;

    public String getModularBackgroundValue() {
        return modularBackgroundValue;
    }

    public void setModularBackgroundValue(String modularBackgroundValue) {
        this.modularBackgroundValue = modularBackgroundValue;
    }


    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }


    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * BannerThreeImageHolder passes this value to BannerFactory.getScaledHeight to size its
     * images.
     */
    public int getModularHeight() {
        return NumberUtils.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return NumberUtils.toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }

    public void setAdLinkValue(String adLinkValue) {
        this.adLinkValue = adLinkValue;
    }

    // Maps the module type and style to the list item view type
    @Override
    public int getItemType() {
        // Starting at -1 matches no case in the second-level switches, so an unknown style leaves
        // itemType at 0.
        int styleIndex = -1;
        // 0 is the result for any module type or style combination that is not listed below.
        int itemType = 0;
        switch (NumberUtils.toInt(modularType)) {
            case 0:
                // Type 0 parses the style as an int and maps style n to 100 + n for 0 to 9.
                // Example: "4" gives 104.
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        itemType = 100;
                        break;
                    case 1:
                        itemType = 101;
                        break;
                    case 2:
                        itemType = 102;
                        break;
                    case 3:
                        itemType = 103;
                        break;
                    case 4:
                        itemType = 104;
                        break;
                    case 5:
                        itemType = 105;
                        break;
                    case 6:
                        itemType = 106;
                        break;
                    case 7:
                        itemType = 107;
                        break;
                    case 8:
                        itemType = 108;
                        break;
                    case 9:
                        itemType = 109;
                        break;
                    default:
                        break;
                }

                break;
            case 1:
                // Type 1 switches on the style string itself, so modularStyle must be non-null
                // here; a Java string switch on null throws NullPointerException. The same holds
                // for types 3, 4, 6, 7 and 50.
                switch (modularStyle) {
                    case "0":
                        styleIndex = 1;
                        break;
                    case "1":
                        styleIndex = 3;
                        break;
                    case "2":
                        styleIndex = 2;
                        break;
                    case "3":
                        styleIndex = 0;
                        break;
                    default:
                        break;
                }
                // Both "0" (index 1) and "3" (index 0) give 3, "2" gives 5 and "1" gives 6.
                switch (styleIndex) {
                    case 0:
                        itemType = 3;
                        break;
                    case 1:
                        itemType = 3;
                        break;
                    case 2:
                        itemType = 5;
                        break;
                    case 3:
                        itemType = 6;
                        break;
                    default:
                        break;
                }

                break;
            case 2:
                // Type 2 ignores the style and always gives 12.
                itemType = 12;
                break;
            case 3:
                switch (modularStyle) {
                    case "0":
                        styleIndex = 0;
                        break;
                    case "1":
                        styleIndex = 1;
                        break;
                    case "2":
                        styleIndex = 2;
                        break;
                    default:
                        break;
                }
                // Type 3 maps "0", "1" and "2" to 300, 301 and 302.
                switch (styleIndex) {
                    case 0:
                        itemType = 300;
                        break;
                    case 1:
                        itemType = 301;
                        break;
                    case 2:
                        itemType = 302;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (modularStyle) {
                    case "0":
                        styleIndex = 0;
                        break;
                    case "1":
                        styleIndex = 1;
                        break;
                    case "2":
                        styleIndex = 3;
                        break;
                    case "3":
                        styleIndex = 2;
                        break;
                    case "21":
                        styleIndex = 4;
                        break;
                    default:
                        break;
                }
                // The indexes are crossed, so "2" gives 42 and "3" gives 43. "0" gives 40, "1"
                // gives 41 and "21" gives 44.
                switch (styleIndex) {
                    case 0:
                        itemType = 40;
                        break;
                    case 1:
                        itemType = 41;
                        break;
                    case 2:
                        itemType = 43;
                        break;
                    case 3:
                        itemType = 42;
                        break;
                    case 4:
                        itemType = 44;
                        break;
                    default:
                        break;
                }

                break;
            case 5: {
                // Type 5 gives 10 for any style.
                itemType = 10;
                break;
            }
            case 6: {
                switch (modularStyle) {
                    case "0":
                        styleIndex = 1;
                        break;
                    case "1":
                        styleIndex = 0;
                        break;
                    default:
                        break;
                }
                // Both "0" and "1" give 7. Any other style gives 0.
                switch (styleIndex) {
                    case 0:
                        itemType = 7;
                        break;
                    case 1:
                        itemType = 7;
                        break;
                    default:
                        break;
                }
                break;
            }
            case 7: {
                switch (modularStyle) {
                    case "0":
                        styleIndex = 0;
                        break;
                    case "21":
                        styleIndex = 2;
                        break;
                    case "22":
                        styleIndex = 1;
                        break;
                    default:
                        break;
                }
                // "0" and "22" both give 70, and "21" gives 21.
                switch (styleIndex) {
                    case 0:
                    case 1:
                        itemType = 70;
                        break;
                    case 2:
                        itemType = 21;
                        break;
                    default:
                        break;
                }
                break;
            }
            case 8:
                // Type 8 parses the style as an int: 0 gives 80, 1 gives 81, and anything else
                // gives 0.
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        itemType = 80;
                        break;
                    case 1:
                        itemType = 81;
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                // Type 9 gives 90 for any style.
                itemType = 90;
                break;
            case 50:
                // Type 50 maps "0", "1" and "2" straight to 50, 501 and 502, with no index step.
                switch (modularStyle) {
                    case "0":
                        itemType = 50;
                        break;
                    case "1":
                        itemType = 501;
                        break;
                    case "2":
                        itemType = 502;
                        break;
                    default:
                        break;
                }
                break;
            case 51:
                // Types 51, 1000, 2000 and 30001 ignore the style and give 510, 1001, 2001 and
                // 30001.
                itemType = 510;
                break;
            case 1000:
                itemType = 1001;
                break;
            case 2000:
                itemType = 2001;
                break;
            case 30001:
                itemType = 30001;
                break;
            default:
                break;
        }
        // Some codes are shared by different inputs. For example, type 1 with style "0" and type 1
        // with style "3" both return 3.
        return itemType;
    }


}
