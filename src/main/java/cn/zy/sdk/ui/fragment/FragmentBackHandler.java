package cn.zy.sdk.ui.fragment;

public interface FragmentBackHandler {
    /**
     *  Fragment 响应 onBackPress 方法
     */
    boolean onBackPressed();
}
