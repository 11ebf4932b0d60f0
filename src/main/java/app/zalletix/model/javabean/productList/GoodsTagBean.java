/*
 * Stores flags, image URLs and dp sizes for the direct mail and bonded icons, plus an svip URL.
 * Each size has a raw getter and a Context overload that converts it to pixels through the shared
 * toPx helper. Each show flag is independent of its URL, so a flag can be true while its URL is
 * null.
 */
package app.zalletix.model.javabean.productList;

import android.content.Context;

/**
 * Goods tag icons (direct mail, bonded, svip); icon sizes are given in dp.
 */
public class GoodsTagBean {
    private boolean showDirectMailIcon;
    private String directMailIconUrl;
    private int directMailIconWidth;
    private int directMailIconHeight;
    private boolean showBondedIcon;
    private String bondedIconUrl;
    private int bondedIconWidth;
    private int bondedIconHeight;
    private String svipUrl;

    /**
     * Multiplies by the display density and adds 0.5 before the int cast truncates, which rounds
     * non-negative results to the nearest pixel. For example, 15 dp at density 1.5 gives 22.5 +
     * 0.5 = 23, and an unset size of 0 gives 0. Negative sizes round toward zero instead, so -3 dp
     * at density 2 gives -5.
     */
    private static int toPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isShowDirectMailIcon() {
        return showDirectMailIcon;
    }

    public void setShowDirectMailIcon(boolean showDirectMailIcon) {
        this.showDirectMailIcon = showDirectMailIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public int getDirectMailIconWidth() {
        return directMailIconWidth;
    }

    public void setDirectMailIconWidth(int directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    /**
     * Converts at call time using the given Context's current density, so the result can differ
     * between displays while the stored dp value stays unchanged.
     */
    public int getDirectMailIconWidth(Context context) {
        return toPx(context, directMailIconWidth);
    }

    public int getDirectMailIconHeight() {
        return directMailIconHeight;
    }

    public void setDirectMailIconHeight(int directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    public int getDirectMailIconHeight(Context context) {
        return toPx(context, directMailIconHeight);
    }

    public boolean isShowBondedIcon() {
        return showBondedIcon;
    }

    public void setShowBondedIcon(boolean showBondedIcon) {
        this.showBondedIcon = showBondedIcon;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    public int getBondedIconWidth() {
        return bondedIconWidth;
    }

    public void setBondedIconWidth(int bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    public int getBondedIconWidth(Context context) {
        return toPx(context, bondedIconWidth);
    }

    public int getBondedIconHeight() {
        return bondedIconHeight;
    }

    public void setBondedIconHeight(int bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

    public int getBondedIconHeight(Context context) {
        return toPx(context, bondedIconHeight);
    }

    public String getSvipUrl() {
        return svipUrl;
    }

    public void setSvipUrl(String svipUrl) {
        this.svipUrl = svipUrl;
    }
}
