/*
 * Empty class declaring no fields or methods; instances carry no data.
 */
package app.zalletix.model.javabean.sendgift;

public class SendGiftListBean {
}
