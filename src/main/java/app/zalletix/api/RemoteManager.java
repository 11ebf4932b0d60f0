/*
 * Wraps one RemoteClient built from the app context and offers message sending, disconnecting, and
 * GET and POST requests to the server URL stored in CustomerSession. The get and post methods pass
 * method type 0 or 1 to client.request. Their Map overloads first copy the entries into a new
 * RequestParams. Any request whose params or callback is null is dropped without notice, and the
 * callback is not invoked.
 */
package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.remote.RemoteClient;
import com.remote.RemoteRequestCallback;
import com.remote.RequestParams;

import java.util.Map;

public class RemoteManager
{

    /**
     * Created on the first getInstance call and reused afterwards; creation takes no lock.
     */
    private static RemoteManager instance = null;

    public static RemoteManager getInstance()
    {
        if (instance == null)
        {
            instance = new RemoteManager();
        }
        return instance;
    }

    private RemoteClient client;

    /**
     * The constructor is public, so code that calls it directly gets a separate instance with its
     * own RemoteClient.
     */
    public RemoteManager()
    {
        client = new RemoteClient(App.getContext());
    }

    /**
     * 发送自定义消息
     */
    public void send(Object obj)
    {
        client.send(obj);
    }

    /**
     * 关闭连接
     */
    public void disconnect()
    {
        client.disconnect();
    }

    /**
     * GET 请求, 方法类型 0
     */
    public void get(String relativeUrl, RequestParams allParams, RemoteRequestCallback callback)
    {
        // A null params or callback skips the request entirely, so the caller gets no success or
        // failure callback.
        if (allParams != null && callback != null)
        {
            // serverUrl is read at call time, so a change to CustomerSession.serverUrl applies to
            // every request made after it.
            client.request(CustomerSession.serverUrl, 0, relativeUrl, allParams, callback);
        }
    }

    /**
     * GET 请求, 方法类型 0
     */
    public void get(String relativeUrl, Map<String, String> allParams, RemoteRequestCallback callback)
    {
        if (allParams != null && callback != null)
        {
            RequestParams params = new RequestParams();
            // The copy lets callers pass a plain map while client.request always receives a
            // RequestParams.
            params.putAll(allParams);
            client.request(CustomerSession.serverUrl, 0, relativeUrl, params, callback);
        }
    }

    /**
     * POST 请求, 方法类型 1
     */
    public void post(String relativeUrl, RequestParams allParams, RemoteRequestCallback callback)
    {
        if (allParams != null && callback != null)
        {
            client.request(CustomerSession.serverUrl, 1, relativeUrl, allParams, callback);
        }
    }

    /**
     * POST 请求, 方法类型 1
     */
    public void post(String relativeUrl, Map<String, String> allParams, RemoteRequestCallback callback)
    {
        if (allParams != null && callback != null)
        {
            RequestParams params = new RequestParams();
            params.putAll(allParams);
            client.request(CustomerSession.serverUrl, 1, relativeUrl, params, callback);
        }
    }
}
