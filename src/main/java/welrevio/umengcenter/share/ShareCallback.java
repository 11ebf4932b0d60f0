package welrevio.umengcenter.share;

public interface ShareCallback {
    /**
     * @param resultCode 0 成功，1 失败，2 取消
     */
    void onShareComplete(int resultCode, Platform platform);
}
