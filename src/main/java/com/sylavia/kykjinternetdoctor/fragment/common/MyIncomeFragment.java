/*
 * Shows the "我的收入" page: a horizontally scrolling GridView with one column per dataList entry,
 * each column spanning most of the screen, plus a year picker and a link to income details.
 * setupViews must fill dataList before updateColumnLayout, because the column count and grid width
 * come from its size. After each finger lift, snapToColumn polls the scroll position on the main
 * thread every 100 ms. Once two polls agree, it scrolls to the nearest column boundary;
 * lastScrollX carries the state between polls.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.MonthAdapter;
import com.sylavia.kykjinternetdoctor.custom.pup.WheelViewSelect2;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyIncomeFragment extends BaseFragment {

    private MonthAdapter adapter;
    /**
     * Screen width minus 70dp, set by updateColumnLayout and reused by the snap math as part of
     * the column step.
     */
    private int columnWidth;
    /**
     * Full grid width in pixels, applied as the GridView's layout width so all columns sit in one
     * row.
     */
    private int contentWidth;

    // Data provider
    private ArrayList dataList;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView rightTx;
    @BindView(R.id.rightImg)
    ImageView right_img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    @Override
    protected void setupViews() {
        //构建数组
        dataList = new ArrayList();
        // Six Integer entries 0 through 5, giving six columns.
        for (int i = 0; i < 6; i++) {
            dataList.add(i);
        }
        //确定适配器
        title.setText("我的收入");
        right_img.setVisibility(View.VISIBLE);
        adapter = new MonthAdapter(dataList);

        updateColumnLayout();

        gv.setAdapter(adapter);

        //绑定touch事件
        setupScrollTouchListener();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.back, R.id.right_tx, R.id.rightImg, R.id.select_date, R.id.income_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.income_details:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1035);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;
            case R.id.select_date:
                // Reads the account creation date stored by MineFragment, with a default if none
                // is stored; the first four characters must be digits, since they become the
                // picker's first year.
                String date = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00");
                // The picker's years run from that parsed year up to DateUtils.getCurrentYear().
                final WheelViewSelect2 mm = new WheelViewSelect2(getActivity(), Integer.valueOf(date.substring(0, 4)), Integer.valueOf(DateUtils.getCurrentYear()));
                mm.setOnDateSelectListener(new WheelViewSelect2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                mm.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(mm, getActivity());


                break;
            case R.id.rightImg:
                break;
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 25dp gives 68.75 + 0.5 = 69.25, cast to 69.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollTouchListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int pos = scrollView.getScrollX();
                    snapToColumn(pos);
                }
                // Returning false leaves the touch to the scroll view, so its own scrolling and
                // fling still run before the snap.
                return false;
            }
        });
    }

    // Polls until scrolling has stopped, then snaps to the nearest column
    private void snapToColumn(int pos) {
        // Seeds the first comparison, so the first poll snaps only if the view has not moved since
        // the finger lifted.
        lastScrollX = pos;
        // Each finger lift starts its own Timer thread, and all of them read and write
        // lastScrollX; a timer stops only through the cancel calls below.
        Timer t = new Timer();
        t.schedule(new TimerTask() {

            @Override
            public void run() {
                // The scroll view is read and moved on the main thread, and a page that was left
                // ends the polls.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) {
                            t.cancel();
                            return;
                        }
                        if (lastScrollX == scrollView.getScrollX()) {
                            int offset = columnWidth + dp2px(getContext(), 25);
                            int pos = scrollView.getScrollX();
                            pos = pos - dp2px(getContext(), 35);
                            // Rounds to the nearest multiple of the step after a 35dp shift. At
                            // density 3 on a 1080px screen the step is 870 + 75 = 945; scrollX
                            // 1600 gives pos 1495, remainder 550 ≥ 472, so it scrolls to 2 × 945 =
                            // 1890. With scrollX 50, pos is -55, the remainder is negative, and
                            // -55 / 945 truncates to 0, so it scrolls to 0.
                            if (pos % offset >= (offset / 2)) {
                                scrollView.scrollTo((pos / offset + 1) * offset, 0);
                            } else {
                                scrollView.scrollTo((pos / offset) * offset, 0);
                            }
                            t.cancel();
                        } else {
                            // Still moving, so this position becomes the comparison for the next
                            // tick.
                            lastScrollX = scrollView.getScrollX();
                        }
                    }
                });
            }
        }, 30, 100);
    }

    private void updateColumnLayout() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        columnWidth = metrics.widthPixels - dp2px(getContext(), 70);
        final int numColumns = dataList.size();

        final int horizontalSpacing = dp2px(getContext(), 25);
        // Six columns at density 3 on a 1080px screen give (870 × 6 + 75 × 6) + 135 = 5805px.
        contentWidth = (columnWidth * numColumns + (horizontalSpacing * numColumns))
                + dp2px(getContext(), 45);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gv.setLayoutParams(params);
        gv.setColumnWidth(columnWidth);
        gv.setHorizontalSpacing(horizontalSpacing);
        gv.setGravity(Gravity.CENTER);
        // NO_STRETCH keeps every column at exactly columnWidth, which the step used in
        // snapToColumn relies on.
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(numColumns);
    }

    /**
     * Scroll position seen at the previous poll, shared by snapToColumn's timer callbacks.
     */
    int lastScrollX;
    @BindView(R.id.gv)
    GridView gv;
}
