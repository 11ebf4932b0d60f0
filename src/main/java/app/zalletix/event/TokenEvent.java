/*
 * Event carrying one token string, null until setToken is called.
 */
package app.zalletix.event;

public class TokenEvent {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
