package app.zalletix.model.javabean.integral;

public class ExchageRecordBean {
}
