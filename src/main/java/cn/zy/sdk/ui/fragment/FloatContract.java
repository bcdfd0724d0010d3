/*
 * Pairs a presenter that fetches a web URL by type with a view that shows loading, toasts and the
 * resulting web page.
 */
package cn.zy.sdk.ui.fragment;

import android.content.Context;

import cn.zy.sdk.ui.fragment.view.BaseView;

public interface FloatContract {
    interface Presenter extends BasePresenter {
        void getWebviewURL(String type);
    }

    interface View extends BaseView<Presenter> {
        //展示对话框
        void showLoading(String msg);

        //取消对话框
        void dismissLoading();

        void showToast(String msg);

        Context getContext();

        void showWebView(String webUrl);
    }
}
