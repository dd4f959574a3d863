/*
 * Robolectric tests that walk from the Mine tab into the income, order, service-package and
 * services screens, checking what each screen shows and how it reacts to taps. Navigation goes
 * through open and tapOrder, which tap a view and take the next screen from follow(). The page
 * helper digs an order page out of the child fragments of My orders, and rows flattens that page's
 * grid to one line per order with words from JobsFGScheduleTest. Filters and date or count wheels
 * live in popup windows, so filter and wheelOk read the latest popup and must run right after the
 * tap that opened it.
 */
package com.sylavia.kykjinternetdoctor.jobs;

import static com.sylavia.kykjinternetdoctor.jobs.JobsFGScheduleTest.mine;
import static com.sylavia.kykjinternetdoctor.jobs.JobsFGScheduleTest.quick;
import static com.sylavia.kykjinternetdoctor.jobs.JobsFGScheduleTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.AppTest;
import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.fragment.ServicePackageOrderFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.ConsultationOrderF;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs G01-G08: income, orders, service-package orders and the doctor's services, from the Mine tab. */
public class JobsFGOrdersTest extends AppTest {

    /**
     * Only the most recently shown popup of the application is returned, so callers must use it
     * before anything opens another one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the row, takes the started screen and checks its container_key extra; the default of 0
     * makes a missing extra fail unless key is 0.
     */
    private static Activity open(Activity home, int rowId, int key) {
        quick(home.findViewById(rowId));
        Activity a = follow();
        assertEquals(key, a.getIntent().getIntExtra("container_key", 0));
        return a;
    }

    /** The root view of the order page of the given type inside My orders (its pages are child fragments). */
    private static View page(Activity orders, Class<? extends Fragment> type) {
        // Order pages sit one level down, in each top-level fragment's child fragment manager, so
        // both levels are walked and the first fragment of the type wins.
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(p)) return p.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The rows of an order grid, one a line. */
    private static String rows(View page) {
        GridView gv = page.findViewById(R.id.gv);
        StringBuilder sb = new StringBuilder();
        // Each row view is made fresh from the adapter rather than read from the laid-out grid, so
        // rows off screen count too; trim drops the trailing space words leaves after the last
        // text.
        for (int i = 0; i < gv.getAdapter().getCount(); i++) sb.append(words(gv.getAdapter().getView(i, null, gv)).trim()).append('\n');
        return sb.toString();
    }

    private static Activity tapOrder(View page, String... shown) {
        GridView gv = page.findViewById(R.id.gv);
        outer:
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            View row = gv.getAdapter().getView(i, null, gv);
            // A row is kept only if its text contains every string in shown; one miss jumps to the
            // next row through the labelled continue, so the first row matching them all is
            // tapped.
            for (String s : shown) if (!words(row).contains(s)) continue outer;
            // The tap goes to the row's container_item_order view, not to the row root.
            quick(row.findViewById(R.id.container_item_order));
            return follow();
        }
        // The failure message carries every row, so a missing order can be read against what the
        // grid actually holds.
        throw new AssertionError("no order " + String.join(" ", shown) + " in\n" + rows(page));
    }

    /** Opens a filter tab of an order page and taps the option with the label. */
    private static void filter(View page, int tabId, String label) {
        quick(page.findViewById(tabId));
        // The option list comes from the popup that the tab tap just opened.
        ListView lv = popup().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Labels must match exactly after trimming, so a label that only contains the wanted
            // one is not taken.
            if (words(row).trim().equals(label)) {
                lv.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * Arguments are pairs of wheel id and item index; for example, wv_years, 1, wv_month, 3
     * selects item 1 and then item 3. With no arguments, the wheels keep their current items and
     * only the confirm button is pressed.
     */
    private static void wheelOk(int... idAndIndex) {
        View content = popup().getContentView();
        for (int i = 0; i < idAndIndex.length; i += 2) ((WheelView) content.findViewById(idAndIndex[i])).selectItem(idAndIndex[i + 1]);
        content.findViewById(R.id.sure).performClick();
        settle();
    }

    @Test
    public void g01_g02_incomeCardsAndDetails() {
        Activity home = mine();
        Activity income = open(home, R.id.pay_income, 2004);
        String shown = text(income);
        assertTrue(shown, shown.contains("我的收入"));
        assertEquals(6, ((GridView) income.findViewById(R.id.gv)).getAdapter().getCount());
        // Tapping the date selector must open a popup with a cancel option, which is checked
        // without using it.
        quick(income.findViewById(R.id.select_date));
        assertTrue(popup().isShowing());
        assertTrue(words(popup().getContentView()).contains("取消"));

        Activity details = open(income, R.id.income_details, 1035);
        ListView lv = details.findViewById(R.id.lv);
        assertEquals(6, lv.getAdapter().getCount());
        assertTrue(text(details).contains("收益明细"));
        assertTrue(words(lv.getAdapter().getView(0, null, lv)).contains("+ 60"));
        // The right-hand text of the details screen also opens a popup.
        quick(details.findViewById(R.id.right_tx));
        assertTrue(popup().isShowing());
    }

    @Test
    public void g03_g04_myOrdersListsConsultationOrdersWithFilters() {
        Activity orders = open(mine(), R.id.rl_my_order, 1007);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals("问诊订单", tabs.getTabAt(0).getText().toString());
        assertEquals("服务包订单", tabs.getTabAt(1).getText().toString());
        View page = page(orders, ConsultationOrderF.class);
        String all = rows(page);
        // rows joins each row's texts with single spaces, so type, status, name and sex/age can be
        // matched as one fragment in on-screen order.
        assertTrue(all, all.contains("图文问诊 已完成 赵一鸣 男/58岁") && all.contains("已超时 吴国栋") && all.contains("已退款"));
        assertEquals(View.GONE, page.findViewById(R.id.blank_page).getVisibility());

        filter(page, R.id.rl_status, "已完成");
        String done = rows(page);
        assertTrue(done, done.contains("赵一鸣"));
        // Each remaining row must hold the status with a space on both sides, so it has to be a
        // text of its own rather than part of a longer one.
        for (String row : done.split("\n")) assertTrue(done, row.contains(" 已完成 "));

        filter(page, R.id.rl_type, "复诊");
        String revisits = rows(page);
        assertFalse(revisits, revisits.isEmpty());
        // The type filter is applied after the status filter without resetting it; the non-empty
        // check keeps the loop from passing on an empty grid.
        for (String row : revisits.split("\n")) assertTrue(revisits, row.contains(" 复诊 "));
    }

    @Test
    public void g04_aMonthWithoutOrdersShowsTheBlankPage_andAllBringsThemBack() {
        Activity orders = open(mine(), R.id.rl_my_order, 1007);
        View page = page(orders, ConsultationOrderF.class);
        quick(page.findViewById(R.id.rl_time));
        // This year, six months away from now: no consultation is that old or that new.
        int month = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12;
        // Year item 1 is taken as the current year, which the label check below confirms; year
        // item 0 is used later to go back to all.
        wheelOk(R.id.wv_years, 1, R.id.wv_month, month);
        assertEquals("", rows(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.blank_page).getVisibility());
        assertEquals("暂时还没有问诊消息", ((TextView) page.findViewById(R.id.tx_hint)).getText().toString());
        // The label shows the month one-based, hence month + 1; for example, month 8 shows as
        // year.9.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "." + (month + 1), ((TextView) page.findViewById(R.id.time)).getText().toString());

        quick(page.findViewById(R.id.rl_time));
        // Only the year wheel is moved back to its first item, which puts both the label and the
        // grid back on all orders.
        wheelOk(R.id.wv_years, 0);
        assertEquals("全部", ((TextView) page.findViewById(R.id.time)).getText().toString());
        assertTrue(rows(page).contains("赵一鸣"));
        assertEquals(View.GONE, page.findViewById(R.id.blank_page).getVisibility());
    }

    @Test
    public void g05_resumeAFinishedConsultationFromItsOrder() {
        Activity home = mine();
        View page = page(open(home, R.id.rl_my_order, 1007), ConsultationOrderF.class);
        // An in-progress order opens a different screen, whose recover button stays hidden.
        Activity running = tapOrder(page, "问诊中");
        assertEquals(1008, running.getIntent().getIntExtra("container_key", 0));
        assertEquals(View.GONE, running.findViewById(R.id.recover_btn).getVisibility());

        filter(page, R.id.rl_status, "已完成");
        Activity detail = tapOrder(page, "复诊", "钱小梅");
        String shown = text(detail);
        assertTrue(shown, shown.contains("订单详情") && shown.contains("已完成") && shown.contains("钱小梅") && shown.contains("¥20.00"));
        // The creation time is kept so the same order can be found after it resumes, since its
        // grid row begins with that time.
        String created = ((TextView) detail.findViewById(R.id.orderTime)).getText().toString();
        quick(detail.findViewById(R.id.recover_btn));
        // Item 5 of the time wheel is chosen before resuming is confirmed.
        wheelOk(R.id.time, 5);
        assertEquals("问诊已恢复", toast());
        assertEquals("待接诊", ((TextView) detail.findViewById(R.id.orderStatus)).getText().toString());
        assertEquals("去接诊", ((TextView) detail.findViewById(R.id.recover_btn)).getText().toString());

        // Once the order is resumed, the same button leads to MainActivity, and from there my_cost
        // reopens My orders.
        quick(detail.findViewById(R.id.recover_btn));
        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        page = page(open(main, R.id.my_cost, 1007), ConsultationOrderF.class);
        filter(page, R.id.rl_status, "问诊中");
        // The resumed order now lists as in progress and keeps its original creation time.
        assertTrue(rows(page).contains(created + " 复诊 问诊中 钱小梅"));
    }

    @Test
    public void g06_servicePackageOrdersFilterAndDetail() {
        Activity orders = open(mine(), R.id.rl_my_order, 1007);
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        View page = page(orders, ServicePackageOrderFragment.class);
        String all = rows(page);
        assertTrue(all, all.contains("高血压管理包 进行中 赵一鸣 男/58岁") && all.contains("糖尿病随访包 已完成 钱小梅 女/41岁"));
        assertFalse(all, all.contains("居家护理包"));

        Activity detail = tapOrder(page, "高血压管理包");
        assertEquals(4000, detail.getIntent().getIntExtra("container_key", 0));
        String shown = text(detail);
        assertTrue(shown, shown.contains("进行中") && shown.contains("¥199.0") && shown.contains("FW000000000001") && shown.contains("赵一鸣"));
        // Service usage is matched across a line break between the service title and its count or
        // duration.
        assertTrue(shown, shown.contains("图文问诊\n(共6次，剩余4次)") && shown.contains("健康咨询\n(70天)"));

        filter(page, R.id.rl_type, "自定义服务包");
        // The type filter narrows the list to one package, and the status filter then switches to
        // the other while the type filter stays set.
        assertTrue(rows(page), rows(page).contains("糖尿病随访包") && !rows(page).contains("高血压管理包"));
        filter(page, R.id.rl_status, "进行中");
        assertTrue(rows(page), rows(page).contains("高血压管理包") && !rows(page).contains("糖尿病随访包"));
    }

    /** The service rows of the services screen. */
    private static ViewGroup services(Activity home) {
        // Every call taps the row again and opens a fresh services screen, so the rows reflect
        // whatever was saved since the last visit.
        return open(home, R.id.service_manage, 2002).findViewById(R.id.ll_container);
    }

    /** G08 from the free-consultation row of the services screen (started for a result). */
    private static Activity quota(Activity list) {
        quick(serviceRow((ViewGroup) list.findViewById(R.id.ll_container), null));
        // The setup screen is started for a result, so it is only peeked from the list's shadow
        // and left queued; it is then launched by hand with a parcelled copy of the same intent.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(2003, started.getIntExtra("container_key", 0));
        return launch(ContainerActivity.class, parcelled(started));
    }

    /** The row of the service with the title, or (null title) the free-consultation row, the one without a switch. */
    private static View serviceRow(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A null title picks the first row without a switch; any other title picks the first
            // row whose text contains it.
            if (title == null ? row.findViewById(R.id.cb_switch) == null : words(row).contains(title)) return row;
        }
        throw new AssertionError("no service " + title + " in " + words(rows));
    }

    @Test
    public void g07_turnAServiceOnAndOff() {
        Activity home = mine();
        ViewGroup rows = services(home);
        assertEquals(3, rows.getChildCount());
        // Among the three rows, the free-consultation row must show some text even though it has
        // no switch.
        assertTrue(words(rows), words(rows).contains("图文问诊设置 与患者图文交流") && !words(serviceRow(rows, null)).trim().isEmpty());
        CheckBox revisit = serviceRow(rows, "在线复诊设置").findViewById(R.id.cb_switch);
        assertFalse(revisit.isChecked());
        revisit.performClick();
        settle();
        assertEquals("开启成功", toast());
        // The checkbox is fetched again from a newly opened services screen, so its state comes
        // from what was saved, not from the old view.
        revisit = serviceRow(services(home), "在线复诊设置").findViewById(R.id.cb_switch);
        assertTrue(revisit.isChecked());
        revisit.performClick();
        settle();
        assertEquals("关闭成功", toast());
        assertFalse(((CheckBox) serviceRow(services(home), "在线复诊设置").findViewById(R.id.cb_switch)).isChecked());
    }

    @Test
    public void g08_setTheFreeConsultationQuota() {
        Activity list = open(mine(), R.id.service_manage, 2002);
        Activity setup = quota(list);
        TextView count = setup.findViewById(R.id.tv_num);
        CheckBox on = setup.findViewById(R.id.v7cb);
        assertTrue(text(setup).contains("义诊设置"));
        assertTrue(on.isChecked());
        quick(setup.findViewById(R.id.rl_zone));
        // Wheel index 11 gives a count of 12, as the count wheel starts at 1.
        wheelOk(R.id.wv_num, 11);
        assertEquals("12", count.getText().toString());
        // The switch is turned off before saving, and the next visit must show it off.
        on.performClick();
        click(setup, R.id.right_tx);
        assertEquals("保存成功", toast());
        assertTrue(setup.isFinishing());

        // Back on the list, which reloads and hands the saved state to the next visit.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(started, shadowOf(setup).getResultCode(), null);
        settle();
        setup = quota(list);
        assertEquals("12", ((TextView) setup.findViewById(R.id.tv_num)).getText().toString());
        assertFalse(((CheckBox) setup.findViewById(R.id.v7cb)).isChecked());
        // Switching back on and saving leaves the saved state on again.
        quick(setup.findViewById(R.id.v7cb));
        click(setup, R.id.right_tx);
        assertEquals("保存成功", toast());
    }

    @Test
    public void g08_theCountShownOnTheWheelIsTakenWithoutTurningIt() {
        Activity list = open(mine(), R.id.service_manage, 2002);
        Activity setup = quota(list);
        quick(setup.findViewById(R.id.rl_zone));
        // picks 3 and comes back without saving
        wheelOk(R.id.wv_num, 2);
        // The setup screen is reopened without saving, so the wheel may start on any item.
        setup = quota(list);
        quick(setup.findViewById(R.id.rl_zone));
        // The count the wheel shows is its zero-based current item plus one.
        int shown = ((WheelView) popup().getContentView().findViewById(R.id.wv_num)).getCurrentItem() + 1;
        // Confirming with no wheel moved must still copy the shown count into the label.
        wheelOk();
        assertEquals(String.valueOf(shown), ((TextView) setup.findViewById(R.id.tv_num)).getText().toString());
    }
}
