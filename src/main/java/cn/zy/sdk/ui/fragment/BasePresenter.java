/*
 * Contract for a presenter's single setup call, start.
 */
package cn.zy.sdk.ui.fragment;

public interface BasePresenter {
    //初始化数据的方法
    void start();
}
