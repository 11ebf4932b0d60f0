/*
 * Mutable holder that pairs a channel's id with its display name. Both fields start null and are
 * only read and written through the getters and setters.
 */
package app.zalletix.view.productList.scanerbuy.model;

public class ChannelModel {
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
