/*
 * Base for login screens: onCreate makes a full-screen, untitled window whose root is a
 * transparent RelativeLayout. It then calls the five abstract hooks in a fixed order:
 * getExtraParams, loadViewLayout, findViewById, setListener, processLogic. View-based
 * setContentView calls replace the root's single child with the given view, centred unless other
 * params are given. Back presses go to fragments through BackHandlerHelper before the default
 * handling.
 */
package cn.zy.sdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.zy.sdk.ui.fragment.BackHandlerHelper;
import cn.zy.sdk.util.ResourceUtil;

/**
 * 需要使用回退栈的Activity但不在内部
 *
 */
public abstract class BaseForLoginActivity extends BaseActivity implements View.OnClickListener {

    protected Activity mContext;
    private String TAG = "---BaseForLoginActivity---";

    /**
     * 最为关键的父容器
     */
    private RelativeLayout mContentView;

    protected abstract void getExtraParams();

    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void processLogic();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are set before any content view is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
		            WindowManager.LayoutParams.FLAG_FULLSCREEN,
		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 实例化父容器
        mContentView = new RelativeLayout(this);
        // 设置父布局的背景色为透明
        mContentView.setBackgroundColor(Color.TRANSPARENT);
        // 将父容器设置为Activity的setContentView
        super.setContentView(mContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // mContext and mContentView must exist before initView, because the hooks may call
        // setContentView(View) or the name-based lookups that use mContext.
        mContext = this;
        initView();
    }

    private void initView(){
        getExtraParams();
        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * 重写其setContentView为将内容视图加入我们的父容器当中
     */
    @Override
    public void setContentView(View view) {
        // Wraps the view at its own size, centred in the transparent root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setContentView(view, params);
    }

    /**
     * 重写重载方法，添加自定义的布局参数
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Clearing first keeps at most one child in the root.
        mContentView.removeAllViews();
        mContentView.addView(view, params);
        setStubClickListenerForView(view);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void setStubClickListenerForView(View view) {
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                }
            });
        }
    }

    /**
     * 返回视图的内容视图
     */
    public View getParentView() {
        return mContentView;
    }

    /**
     * 重写父类的finish方法
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 以下方法提供透传
     */
    @Override
    public void setContentView(int layoutResID) {
        // Passes straight to the framework, so a layout ID replaces the whole root instead of
        // going inside mContentView.
        super.setContentView(layoutResID);
    }

    public void setContentView(String layoutName) {
        // Resolves the layout by name through ResourceUtil, and also bypasses the container.
        super.setContentView(ResourceUtil.getLayoutId(mContext, layoutName));
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public View findViewById(String name) {
        return super.findViewById(ResourceUtil.getId(mContext, name));
    }
    @Override
	public void onBackPressed() {
		// A true result means a fragment consumed the press, so the default back handling is
		// skipped.
		if (!BackHandlerHelper.handleBackPress(BaseForLoginActivity.this)) {//先让fragment处理
			super.onBackPressed();
		}
	}
}
