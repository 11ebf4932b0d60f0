/*
 * Serializable event holding one boolean that says whether the request should be run again.
 */
package app.zalletix.event;

import java.io.Serializable;

public class BgaaCloseEvent implements Serializable {
    /**
     * A new event starts false until setShouldReqNoceMore is called.
     */
    private boolean shouldReqNoceMore;//是否需要重走请求

    public boolean isShouldReqNoceMore() {
        return shouldReqNoceMore;
    }

    public void setShouldReqNoceMore(boolean shouldReqNoceMore) {
        this.shouldReqNoceMore = shouldReqNoceMore;
    }
}
