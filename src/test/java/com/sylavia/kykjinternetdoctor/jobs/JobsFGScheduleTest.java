/*
 * Robolectric tests for the doctor's schedule screen, plus helpers that the order tests import:
 * mine logs in and opens the Mine tab, quick taps and drains the main looper, and words flattens a
 * view tree to its visible text. The schedule list is a RecyclerView that binds rows only once it
 * is laid out, so list measures it on a tall virtual screen before reading it, and tapSlot depends
 * on that. New slots are made through a form whose date and time pickers are dialogs, driven by
 * wheels and pickTime, and each test reopens the schedule to see the saved result.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs F01-F03: the doctor's schedule, from the Mine tab's appointment row. */
public class JobsFGScheduleTest extends AppTest {

    /** Logs in as the doctor (first-use guides already seen) and shows the Mine tab. */
    static Activity mine() {
        // Both first-use flags are cleared before logging in; commit writes them at once instead
        // of in the background as apply would.
        SharedPrefsUtil.getPrefs().edit().putBoolean(AppKeys.isFirstWorkKey, false).putBoolean(AppKeys.isFirstMineKey, false).commit();
        Activity home = logIn("13800000001", "Doctor@123");
        assertTrue(home instanceof MainActivity);
        quick(home.findViewById(R.id.tab_mine));
        return home;
    }

    /** A tap that waits for no network answer. */
    static void quick(View v) {
        v.performClick();
        // Idling the main looper runs only the tasks already posted to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String words(View v) {
        // A TextView gives its text plus one separating space. Visibility is checked for each
        // group and each child, so a hidden view below the root adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE) sb.append(words(c));
            }
        }
        return sb.toString();
    }

    /** The schedule list laid out on a long screen, one row a line: a day, or a slot's time ("+ 医院" when marked as the hospital's). */
    private static String list(Activity schedule) {
        RecyclerView rv = schedule.findViewById(R.id.rv_book);
        // An exact 1080 by 20000 pixel size lets the layout manager bind every row at once, so the
        // children are the whole list rather than one screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView day = row.findViewById(R.id.scheduling_item_date);
            // Day header rows have scheduling_item_date; any other row is read as a slot with time
            // and state views.
            if (day != null) {
                sb.append(day.getText()).append('\n');
                continue;
            }
            sb.append(((TextView) row.findViewById(R.id.scheduling_item_time)).getText());
            sb.append(row.findViewById(R.id.scheduling_item_state).getVisibility() == View.VISIBLE ? " + 医院\n" : "\n");
        }
        return sb.toString();
    }

    /** Taps the slot row showing the time range; returns the started screen. */
    private static Activity tapSlot(Activity schedule, String time) {
        // list runs here only for its layout side effect, so the rows to search exist as children.
        list(schedule);
        RecyclerView rv = schedule.findViewById(R.id.rv_book);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.scheduling_item_time);
            if (t != null && t.getText().toString().equals(time)) {
                quick(rv.getChildAt(i).findViewById(R.id.scheduling_item_rl));
                return follow();
            }
        }
        throw new AssertionError("no slot " + time + " in\n" + list(schedule));
    }

    private static void wheels(int... idAndIndex) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The pairs work as in wheelOk, but the wheels come from the latest dialog and are
        // confirmed with tv_confirm.
        for (int i = 0; i < idAndIndex.length; i += 2) ((WheelView) d.findViewById(idAndIndex[i])).selectItem(idAndIndex[i + 1]);
        quick(d.findViewById(R.id.tv_confirm));
    }

    /** Picks a range in the time wheels: hours list 1..24, minutes 0..60. */
    private static void pickTime(Activity screen, int rowId, int h1, int m1, int h2, int m2) {
        quick(screen.findViewById(rowId));
        // Hours are given 1-based and turned into indexes by subtracting 1, while minutes are used
        // as indexes directly. For example, 6:05 to 7:10 selects hour items 5 and 6 and minute
        // items 5 and 10.
        wheels(R.id.first_hour, h1 - 1, R.id.first_minute, m1, R.id.second_hour, h2 - 1, R.id.second_minute, m2);
    }

    private static Activity schedule(Activity home) {
        quick(home.findViewById(R.id.rl_yuyue));
        Activity s = follow();
        assertEquals(3012, s.getIntent().getIntExtra("container_key", 0));
        return s;
    }

    /** F02: fills the new-slot form (day offset in the wheel, time, weekly box) and creates it. */
    private static void create(Activity schedule, int day, boolean weekly, int h1, int m1, int h2, int m2) {
        quick(schedule.findViewById(R.id.right_tx));
        Activity form = follow();
        assertTrue(text(form).contains("新增排班"));
        quick(form.findViewById(R.id.rl_date));
        // The date wheel index is a day offset, which f02 matches with DateUtils.getDateByOffset
        // of the same number.
        wheels(R.id.three, day);
        pickTime(form, R.id.rl_time, h1, m1, h2, m2);
        if (weekly) quick(form.findViewById(R.id.v7cb));
        click(form, R.id.cv_create);
        // A finishing form means the slot was accepted.
        assertTrue(form.isFinishing());
    }

    @Test
    public void f01_scheduleListsSlotsByDateAndByWeekday() {
        Activity s = schedule(mine());
        assertTrue(text(s).contains("排班管理"));
        String byDate = list(s);
        // The seeded weekly morning slot shows under a "date/weekday" header.
        assertTrue(byDate, byDate.matches("(?s)\\d{4}-\\d{2}-\\d{2}/星期.\n08:30~11:30\n.*"));
        assertTrue(byDate, byDate.contains("\n14:00~17:00 + 医院\n") && !byDate.contains("08:30~11:30 + 医院"));

        click(s, R.id.ll_right_click);
        String byWeek = list(s);
        // The weekday view has weekday headers and no dates, which the missing '-' confirms.
        assertTrue(byWeek, byWeek.startsWith("星期") && byWeek.contains("08:30~11:30") && !byWeek.contains("-"));
        // The seeded one-off evening slot is not weekly.
        assertFalse(byWeek, byWeek.contains("19:00~21:00"));
    }

    @Test
    public void f02_newSlotShowsUnderItsDay() {
        Activity home = mine();
        Activity s = schedule(home);
        create(s, 3, false, 6, 5, 7, 10);
        String day = DateUtils.getDateByOffset(3);
        String byDate = list(schedule(home));
        // The section starts at the day's own header.
        String section = byDate.substring(byDate.indexOf(day + "/星期"));
        // The search for the next header starts past the day plus 4 characters, which skips the
        // day's own "/星期" and weekday. If no later header is found, the section runs to the end of
        // the list.
        section = section.substring(0, section.indexOf("/星期", day.length() + 4) < 0 ? section.length() : section.indexOf("/星期", day.length() + 4));
        assertTrue(byDate, section.contains("\n06:05~07:10\n"));
    }

    @Test
    public void f02_formNeedsDayAndTime_andTheWeeklyBoxMakesAWeeklySlot() {
        Activity home = mine();
        Activity s = schedule(home);
        quick(s.findViewById(R.id.right_tx));
        Activity form = follow();
        // An empty form is refused first with a prompt about the date, then, with only a date set,
        // with a prompt about the time, and it stays open both times.
        quick(form.findViewById(R.id.cv_create));
        assertEquals("请填写接诊日期", ShadowToast.getTextOfLatestToast());
        quick(form.findViewById(R.id.rl_date));
        wheels(R.id.three, 1);
        assertEquals(DateUtils.getDateWithWeekday(1), ((TextView) form.findViewById(R.id.tv_date)).getText().toString());
        quick(form.findViewById(R.id.cv_create));
        assertEquals("请填写接诊时间", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // create starts from the schedule opened earlier and opens a new form from its right_tx
        // button.
        create(s, 2, true, 20, 0, 21, 30);
        s = schedule(home);
        // A weekly slot is looked for in the weekday view.
        click(s, R.id.ll_right_click);
        assertTrue(list(s).contains("20:00~21:30"));
    }

    @Test
    public void f03_changeThenDeleteOwnSlot() {
        Activity home = mine();
        create(schedule(home), 4, false, 5, 0, 5, 30);
        Activity slot = tapSlot(schedule(home), "05:00~05:30");
        String shown = text(slot);
        assertTrue(shown, shown.contains("个人排班") && shown.contains(DateUtils.getDateByOffset(4) + "(") && shown.contains("删除"));
        pickTime(slot, R.id.RlTime, 5, 15, 6, 45);
        // The form shows the range with a hyphen, while the list uses a tilde, which is why the
        // edited slot is then looked up as 05:15~06:45.
        assertEquals("05:15-06:45", ((TextView) slot.findViewById(R.id.TvTime)).getText().toString());
        click(slot, R.id.CvBtn);
        assertTrue(slot.isFinishing());

        Activity s = schedule(home);
        // After the change, the old range must be gone from the list rather than kept beside the
        // new one.
        assertFalse(list(s).contains("05:00~05:30"));
        slot = tapSlot(s, "05:15~06:45");
        // On a personal slot, the top-right button deletes it and closes the screen.
        click(slot, R.id.right_tx);
        assertTrue(slot.isFinishing());
        assertFalse(list(schedule(home)).contains("05:15~06:45"));
    }

    @Test
    public void f03_hospitalSlotIsReadOnly() {
        Activity slot = tapSlot(schedule(mine()), "14:00~17:00");
        // A slot marked as the hospital's hides its delete and save buttons and locks its date and
        // time rows.
        assertEquals(View.GONE, slot.findViewById(R.id.right_tx).getVisibility());
        assertEquals(View.GONE, slot.findViewById(R.id.CvBtn).getVisibility());
        assertFalse(slot.findViewById(R.id.RlDate).isEnabled());
        assertFalse(slot.findViewById(R.id.RlTime).isEnabled());
        assertTrue(((android.widget.CheckBox) slot.findViewById(R.id.v7cb)).isChecked());
    }
}
