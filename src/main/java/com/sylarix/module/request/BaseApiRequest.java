/*
 * Acts as the Volley listener for both outcomes. onResponse casts the reply to an org.json
 * JSONObject and passes it through handleResponse to the abstract onSuccess2. onErrorResponse
 * passes the error to the abstract onError, and both paths then call hideLoading. Each constructor
 * keeps its host and sets requestKey from getKeyPrefix, falling back to the host's toString when
 * the prefix is empty. showLoading shows the dialog and disables the view. hideLoading re-enables
 * the view, then dismisses a showing dialog or asks a BaseFragment or BaseActivity host to stop
 * loading.
 */
package com.sylarix.module.request;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

@Deprecated
public abstract class BaseApiRequest implements Response.ErrorListener, Response.Listener<Object> {

    /**
     * This stays "default" when the host passed to a constructor is null.
     */
    protected String requestKey = "default";
    private View view;
    protected Dialog dialog;
    protected Activity activity;
    protected Fragment fragment;
    @Override
    public void onResponse(Object response) {
        // Replies must be org.json JSONObject; any other type throws ClassCastException here.
        this.handleResponse((JSONObject)response);
    }

    public BaseApiRequest(Activity activity) {
        super();
        if (activity != null) {

            // getKeyPrefix is called from the constructor, so a subclass override runs before the
            // subclass's own fields are initialised.
            requestKey = this.getKeyPrefix();
            if (StringUtils.isEmpty(requestKey)) {
                requestKey = activity.toString();
            }
            this.activity = activity;
        }
    }

    public BaseApiRequest(Dialog dialog) {
        super();
        if (dialog != null) {
            requestKey = this.getKeyPrefix();
            if (StringUtils.isEmpty(requestKey)) {
                requestKey = dialog.getContext().toString();
            }
            this.dialog = dialog;
        }
    }

    public BaseApiRequest(Fragment fragment) {
        super();
        if (fragment != null) {
            requestKey = this.getKeyPrefix();
            if (StringUtils.isEmpty(requestKey)) {
                requestKey = fragment.toString();
            }
            this.fragment = fragment;
            // This may be null if the fragment is not attached yet. handleResponse and
            // onErrorResponse retry fragment.getActivity() while it is null.
            this.activity = fragment.getActivity();
        }
    }

    public View getView(){
        return view;
    }

    public BaseApiRequest setView(View view){
        this.view = view;
        return this;
    }

    public BaseApiRequest setDialog(Dialog dialog) {

        this.dialog = dialog;
        // requestKey is re-derived here. The dialog must be non-null, because getContext is called
        // on it when the prefix is empty.
        requestKey = this.getKeyPrefix();
        if (StringUtils.isEmpty(requestKey)) {
            requestKey = dialog.getContext().toString();
        }
        return this;
    }

    /**
     * 返回值不是JSON的时候触发(服务器没有返回或者解析出错)
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        if(activity==null&&fragment!=null){
            activity = fragment.getActivity();
        }
        // onError runs before hideLoading, so the loading dialog and disabled view are still in
        // place during the callback.
        this.onError(error);
        this.hideLoading();
    }

    public void handleResponse(JSONObject response)  {

        if(activity==null&&fragment!=null){
            activity = fragment.getActivity();
        }
        this.onSuccess2(response);
        this.hideLoading();
    }

    public void showLoading() {

        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
        if(view!=null){
            view.setEnabled(false);
        }
    }

    public void hideLoading(){

        if(view!=null){
            view.setEnabled(true);
        }
        // A showing dialog takes precedence, and a host's stopLoading is called only when no
        // dialog is showing.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        else if(fragment!=null&&fragment instanceof BaseFragment){
            ((BaseFragment)fragment).stopLoading();
        }
        else if(activity!=null&&activity instanceof BaseActivity){
            ((BaseActivity)activity).stopLoading();
        }
    }

    public abstract void onSuccess2(JSONObject response);
    public abstract void onError(VolleyError error);

    /**
     * It returns empty by default, so keys fall back to the host's toString. Override it to give a
     * fixed key.
     */
    protected String getKeyPrefix() {
        return "";
    }
    public String getRequestKey() {
        return requestKey;
    }
}
