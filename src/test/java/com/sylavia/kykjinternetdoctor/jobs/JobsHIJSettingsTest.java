/*
 * Checks the doctor's settings screen and the screens around it through the UI. Each test logs in
 * as the doctor with the first-run flags preset, walks Home, the Mine tab and Settings, and then
 * checks the screen that opens, the popup shown and the shared preferences changed. Container
 * screens are told apart by the int extra container_key on their intent. Web pages are checked by
 * the last URL their WebView loaded.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs H01-H07: the settings screen and the screens it opens, as the doctor reaches them. */
public class JobsHIJSettingsTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as the doctor (guides done). */
    private static Activity login() {
        // butterknife re-enables clicks by a post that an earlier test may leave unrun
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The privacy, work and mine first-run flags are all preset to false before logging in.
        SharedPrefsUtil.putValue(app(), "intoPrivateIsFirst", false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstWorkKey, false);
        SharedPrefsUtil.putValue(app(), AppKeys.isFirstMineKey, false);
        LoginActivity.passwordResetDone = true;
        return logIn("13800000001", "Doctor@123");
    }

    /**
     * Returns the home activity itself, because Mine is a tab on the home screen and its rows are
     * clicked there.
     */
    private static Activity mine() {
        Activity home = login();
        click(home, R.id.tab_mine);
        return home;
    }

    /** Home -> Mine -> Settings. */
    private static Activity settings() {
        click(mine(), R.id.rl_set);
        Activity settings = follow();
        // Settings must open as container 1005; every settings test relies on this check.
        assertEquals(1005, settings.getIntent().getIntExtra("container_key", 0));
        return settings;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The content of the popup shown last. */
    private static View popup() {
        // Reads the latest PopupWindow recorded on the application's shadow, so call it right
        // after the click that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static WebView webView(Activity activity) {
        // The WebView is taken as the first child of the view with id mo_ywqmodule_btn_reload.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.mo_ywqmodule_btn_reload)).getChildAt(0);
    }

    @Test
    public void h01_settingsShowTheirRowsAndTheVersion() {
        Activity settings = settings();
        String shown = text(settings);
        assertTrue(shown, shown.contains("设置") && shown.contains("清除缓存") && shown.contains("退出登录"));
        // The version label must read V, a space and then a digit, for example "V 2.3.1".
        assertTrue(shown(settings, R.id.tv_service).matches("V \\d.*"));
        click(settings, R.id.back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void h02_clearingTheCacheKeepsTheLogin() throws Exception {
        // Writes 2 KB of zeros to the cache directory, so the shown cache size cannot be 0B.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "h02.bin"))) {
            out.write(new byte[2048]);
        }
        Activity settings = settings();
        String token = SharedPrefsUtil.getPrefs().getString("token", "");
        assertNotEquals("0B", shown(settings, R.id.tv_cache));
        click(settings, R.id.clear_cache);
        // Cancel must leave the file in place; only the confirm button clears the cache.
        popup().findViewById(R.id.cancel).performClick();
        assertTrue(new File(app().getCacheDir(), "h02.bin").exists());
        click(settings, R.id.clear_cache);
        View dialog = popup();
        assertEquals("确定清除缓存吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals("0B", shown(settings, R.id.tv_cache));
        assertFalse(new File(app().getCacheDir(), "h02.bin").exists());
        // Clearing the cache must keep the login: the token and the doctor role stay in shared
        // prefs.
        assertEquals(token, SharedPrefsUtil.getPrefs().getString("token", ""));
        assertEquals("doctor", SharedPrefsUtil.getPrefs().getString("role", ""));
    }

    @Test
    public void h03_systemSettingsOpenThisAppsDetails() {
        Activity settings = settings();
        click(settings, R.id.system_setting);
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The intent opens the platform's details page for this app's own package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + app().getPackageName(), next.getDataString());
    }

    @Test
    public void h04_aboutShowsItsPage() {
        Activity settings = settings();
        click(settings, R.id.about);
        Activity about = follow();
        assertEquals(1017, about.getIntent().getIntExtra("container_key", 0));
        assertEquals("关于我们", shown(about, R.id.title));
        assertEquals("https://help-feedback.example/aboutUs.html", shadowOf(webView(about)).getLastLoadedUrl());
    }

    @Test
    public void h05_theNewVersionSwitchFlipsThePrescriptionForm() {
        SharedPrefsUtil.putValue(app(), "show", false);
        Activity settings = settings();
        // open_iv flips the "show" preference. A fresh form (container 1001) is launched after
        // each flip, and old_new is shown only while "show" is true.
        click(settings, R.id.open_iv);
        assertTrue(SharedPrefsUtil.getPrefs().getBoolean("show", false));
        Activity form = launch(ContainerActivity.class, new Intent().putExtra("container_key", 1001).putExtra("patID", "pat-1"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.old_new).getVisibility());
        click(settings, R.id.open_iv);
        assertFalse(SharedPrefsUtil.getPrefs().getBoolean("show", true));
        form = launch(ContainerActivity.class, new Intent().putExtra("container_key", 1001).putExtra("patID", "pat-1"));
        assertEquals(View.GONE, form.findViewById(R.id.old_new).getVisibility());
    }

    @Test
    public void h05_thePromptBeforeTheFirstChatPrescriptionSetsTheNewForm() {
        // All three preferences start false, so the first prescription from chat brings up the
        // update prompt.
        SharedPrefsUtil.putValue(app(), "versionHasShown", false);
        SharedPrefsUtil.putValue(app(), "show", false);
        SharedPrefsUtil.putValue(app(), AppKeys.chatFirstKey, false);
        Activity home = login();
        View list = home.findViewById(R.id.lv);
        // The list is measured and laid out on a 1080 by 6000 area so that its rows exist as child
        // views and can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View row = null;
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View r = ((ViewGroup) list).getChildAt(i);
            // Picks the clickable rl view of the row whose name text matches the patient. If no
            // row matches, row stays null and the click below throws.
            if ("钱小梅".equals(((TextView) r.findViewById(R.id.name)).getText().toString())) row = r.findViewById(R.id.rl);
        }
        row.performClick();
        settle();
        Activity chat = follow();
        click(chat, R.id.tv_newPrescription);
        // The left button of the prompt carries the update label; accepting it is checked below.
        assertEquals("立即更新", ((TextView) popup().findViewById(R.id.btn_l)).getText().toString());
        popup().findViewById(R.id.btn_l).performClick();
        settle();
        // Accepting sets both "show" and "versionHasShown", then opens form 1001 with old_new
        // visible.
        assertTrue(SharedPrefsUtil.getPrefs().getBoolean("show", false));
        assertTrue(SharedPrefsUtil.getPrefs().getBoolean("versionHasShown", false));
        Activity form = follow();
        assertEquals(1001, form.getIntent().getIntExtra("container_key", 0));
        assertEquals(View.VISIBLE, form.findViewById(R.id.old_new).getVisibility());
    }

    @Test
    public void h06_helpAndFeedbackShowTheDoctorsPageAndBackLeaves() {
        click(mine(), R.id.rl_feedback);
        Activity help = follow();
        // Help and feedback is container 1011 and loads the help page into its WebView.
        assertEquals(1011, help.getIntent().getIntExtra("container_key", 0));
        assertEquals("https://help-feedback.example/help-feedback.html", shadowOf(webView(help)).getLastLoadedUrl());
        click(help, R.id.back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void h07_versionUpdateOpensFromTheSettings() {
        Activity settings = settings();
        click(settings, R.id.update_version);
        Activity update = follow();
        // Version update is container 1010; its back button finishes it.
        assertEquals(1010, update.getIntent().getIntExtra("container_key", 0));
        assertEquals("版本更新", shown(update, R.id.title));
        click(update, R.id.back);
        assertTrue(update.isFinishing());
    }
}
