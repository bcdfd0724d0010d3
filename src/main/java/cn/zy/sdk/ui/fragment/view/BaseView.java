/*
 * Generic contract through which a view receives the presenter object that drives it.
 */
package cn.zy.sdk.ui.fragment.view;

public interface BaseView <T> {
    void setPresenter(T presenter);
}
