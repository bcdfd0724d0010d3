/*
 * Walks a fragment manager's fragments from last to first and stops at the first visible
 * FragmentBackHandler whose onBackPressed returns true. The two public entry points choose between
 * the activity's manager and a fragment's child manager.
 */
package cn.zy.sdk.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Hands the back key to the visible fragments that handle it (FragmentBackHandler), newest first. */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Null entries and hidden fragments are skipped. True means the press was consumed,
            // and the caller should skip its default back handling.
            if (fragment != null && fragment.isVisible() && fragment instanceof FragmentBackHandler
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
