package app.zalletix.model.javabean.liveShow;

public class LiveInfoBean {
}
