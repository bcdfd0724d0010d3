/*
 * Fetches the floating panel's JSON config over HTTP from a fixed address, ignoring the url
 * argument. It hands the raw body to the view's showWebView, or an error text to showToast. The
 * constructor registers itself through setPresenter, so constructing it is all the wiring needed.
 */
package cn.zy.sdk.ui.fragment;

import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;

public class FloatPresenter implements FloatContract.Presenter{
    private FloatContract.View floatview;


    public FloatPresenter(FloatContract.View view) {
        this.floatview = view;
        floatview.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getWebviewURL(String url) {

        HttpRequestManager.getInstance().submitStringHttpRequest("http://config.sdk.example/yisdk/lm_sdk_conf.json", new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (null != floatview) {
                    floatview.showWebView(response);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
               if (null != floatview){
                   floatview.showToast("网络异常，获取失败");
               }
            }
        });

    }
}
