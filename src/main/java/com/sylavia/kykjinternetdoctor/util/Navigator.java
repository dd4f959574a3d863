package com.sylavia.kykjinternetdoctor.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities with extras.
 */
public class Navigator {

    public static void launchActivity(Activity activity, Class<? extends Activity> clazz, Bundle extras) {
        activity.startActivity(new Intent(activity, clazz).putExtras(extras));
    }
}
