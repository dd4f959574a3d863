/*
 * Drives a first launch end to end: the boot page's ViewPager must report two pages, a click on
 * its child view at index 1 must lead to a LoginActivity, and entering a phone number and password
 * then tapping login must lead to MainActivity.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BootPageActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunGuideLeadsToLoginAndTheDoctorsHome() {
        Activity boot = launch(BootPageActivity.class, null);
        ViewPager pager = boot.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(1).performClick();
        settle();
        Activity login = follow();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_password, "Doctor@123");
        click(login, R.id.login_btn_login);
        Activity home = follow();
        assertTrue(home instanceof MainActivity);
        // Printed for inspection only and not asserted, so the test passes as soon as MainActivity
        // is reached.
        System.out.println(text(home));
    }
}
