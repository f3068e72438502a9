/*
 * Static helpers that apply a pair of enter and exit animation resources to an activity's pending
 * transition; call them right after startActivity or finish.
 */
package com.brinetia.dailyreadings2015.core.utilities;

import android.app.Activity;

import com.brinetia.dailyreadings2015.R;

public final class NavAnimationUtil {

    private NavAnimationUtil () {
    }

    public static void defaultEntrance(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void defaultExit(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
