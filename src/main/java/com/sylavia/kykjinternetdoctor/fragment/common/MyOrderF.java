/*
 * Hosts two order lists, consultation orders and service-package orders, as swipeable pages under
 * a tab strip. setupViews fills the parallel fragments and titles lists and hands them to a pager
 * adapter that reads both by position. It then attaches a listener that bolds the selected tab's
 * title and un-bolds the one being left. Finally it links the tab strip to the pager, so the tabs
 * take their text from getPageTitle. The back button closes the hosting activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.fragment.ServicePackageOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class MyOrderF extends BaseFragment {


    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Kept parallel to titles: index i in one list must match index i in the other, because
     * getCount reads only this list while getPageTitle indexes titles with the same position.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.f_my_order;
    }

    @Override
    protected void setupViews() {

        fragments.add(new ConsultationOrderF());
        fragments.add(new ServicePackageOrderFragment());
        titles.add("问诊订单");
        titles.add("服务包订单");
        // The child fragment manager is used so the pages are nested in this fragment rather than
        // added to the activity.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instance held in fragments, so each page is the object built in
                // setupViews rather than a fresh one.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    // The text is trimmed and rewrapped in a new SpannableString so the bold span
                    // covers exactly its length; for example, a 4-character title gets a span over
                    // 0..4.
                    String string = tab.getText().toString().trim();

                    SpannableString tabSelected = new SpannableString(string);
                    tabSelected.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(tabSelected);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String string = tab.getText().toString().trim();
                    SpannableString tabSelected = new SpannableString(string);
                    // Typeface.NORMAL on a fresh SpannableString replaces the bold text set on
                    // selection, so only the current tab stays bold.
                    tabSelected.setSpan(new StyleSpan(Typeface.NORMAL), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(tabSelected);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Called after the adapter is set, so the tab strip builds one tab per page with text from
        // the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @SuppressLint("NewApi")
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back ends the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
