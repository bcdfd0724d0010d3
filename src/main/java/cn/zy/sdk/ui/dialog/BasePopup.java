/*
 * A contract for popups that supply a root view and an animated view.
 */
package cn.zy.sdk.ui.dialog;

import android.view.View;

public interface BasePopup {
    /*
    * return root view
     */
    View onCreatePopupView();

    /**
     * return Animation View
     */
    View initAnimaView();
}
