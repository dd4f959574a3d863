package com.sylavia.kykjinternetdoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import clinicstub.ClinicServer;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import signetstub.SignetServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric against one back-end and one signing stand-in per test JVM, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        if (System.getProperty("kykj.baseUrl") == null) {
            System.setProperty("kykj.baseUrl", ClinicServer.start(0).baseUrl());
        }
        if (System.getProperty("bjca.serverUrl") == null) {
            try {
                System.setProperty("bjca.serverUrl", SignetServer.start(0).baseUrl());
            } catch (Exception e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /** The signing SDK keeps the first Application it sees; each test has a new one. */
    @Before
    public void forgetTheSigningSdksApplication() throws Exception {
        java.lang.reflect.Field app = cn.org.bjca.sdk.core.manage.LocalDataManager.class.getDeclaredField("mContextRef");
        app.setAccessible(true);
        app.set(null, null);
    }

    /** Runs what a test left posted, such as Butter Knife re-enabling clicks, before the next test. */
    @After
    public void runWhatIsLeft() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network threads run until the screen is quiet. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity the app last asked for, as the platform would: its extras cross in a Parcel. */
    protected static Activity follow() {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (asked == null) throw new AssertionError("no activity was started");
        Intent next = parcelled(asked);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent as the started activity gets it: written to a Parcel and read back, as between processes. */
    protected static Intent parcelled(Intent asked) {
        Parcel parcel = Parcel.obtain();
        asked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        next.setExtrasClassLoader(AppTest.class.getClassLoader());
        return next;
    }

    /** Logs in on the login screen, as a user would, and returns the screen the app opens next. */
    protected static Activity logIn(String phone, String password) {
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_login);
        return follow();
    }

    /** The visible text of a screen, one view a line. */
    protected static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
