/*
 * Navigation callback: opens a given BaseFragment subclass with an optional Bundle.
 */
package cn.zy.sdk.ui.fragment;

import android.os.Bundle;

import cn.zy.sdk.ui.BaseFragment;

public interface IFragmentInterface {
    void jump(final Class<? extends BaseFragment> jumpFragmentClass, final Bundle bundle);
}
