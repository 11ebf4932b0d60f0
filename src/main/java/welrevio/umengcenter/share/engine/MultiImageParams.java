package welrevio.umengcenter.share.engine;

/**
 * 多图分享参数，放在 ShareContent 的 extras 中
 */
public class MultiImageParams {
    public String title;
    public String[] imageUrls;
}
