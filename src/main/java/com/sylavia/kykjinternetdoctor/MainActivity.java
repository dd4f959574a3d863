package com.sylavia.kykjinternetdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.common.MineFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.WorkbenchFragment;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.im.event.MessageNotifier;
import com.sylavia.kykjinternetdoctor.nurse.fragment.NurseWorkbenchFragment;
import com.sylavia.kykjinternetdoctor.receiver.ForceOfflineHandler;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

/**
 * Home of doctors and nurses after login: three tabs (workbench, follow-up service, mine) over a
 * bottom bar. The workbench is NurseWorkbenchFragment for the role "nurse", else
 * WorkbenchFragment; it reports its pending count through the handler, shown as a badge.
 */
public class MainActivity extends BaseActivity {

    /** Tab numbers, as pendingTab takes them. */
    public static final int TAB_WORKBENCH = 1;
    public static final int TAB_REVIEW = 2;
    public static final int TAB_MINE = 3;
    private static final int TAB_COLOR = 0xFF666666;
    private static final int SELECTED_TAB_COLOR = 0xFF1DBDD4;

    /**
     * True while this screen is in front; read by the push receiver.
     */
    public static boolean isForeground = false;
    /**
     * A tab to select when this screen comes to the front (e.g. 1 = workbench, set by
     * OrderDetailsF's "去接诊"); 0 for none. It is cleared once used.
     */
    public static int pendingTab = 0;

    private TextView tabWorkbench;
    private TextView tabReview;
    private TextView tabMine;
    private TextView tabBadge;

    private Fragment workbenchFragment;
    private Fragment reviewFragment;
    private Fragment mineFragment;
    private Fragment currentFragment;

    /**
     * The workbench's pending count: arg1 1 shows arg2 on the badge, arg1 2 hides it.
     */
    private final Handler badgeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                tabBadge.setText(String.valueOf(msg.arg2));
                tabBadge.setVisibility(View.VISIBLE);
            } else if (msg.arg1 == 2) {
                tabBadge.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        TIMUserConfig config = new TIMUserConfig();
        ForceOfflineHandler forceOfflineHandler = new ForceOfflineHandler(this);
        config.setUserStatusListener(forceOfflineHandler)
                .setConnectionListener(forceOfflineHandler)
                .setMessageRevokedListener(MessageNotifier.getInstance());
        TIMManager.getInstance().setUserConfig(config);
        CommonUtils.configureServerUrl();

        tabWorkbench = findViewById(R.id.tab_workbench);
        tabReview = findViewById(R.id.tab_review);
        tabMine = findViewById(R.id.tab_mine);
        tabBadge = findViewById(R.id.tab_badge);
        tabWorkbench.setOnClickListener(v -> selectTab(TAB_WORKBENCH));
        tabReview.setOnClickListener(v -> selectTab(TAB_REVIEW));
        tabMine.setOnClickListener(v -> selectTab(TAB_MINE));
        selectTab(TAB_WORKBENCH);
    }

    /**
     * Shows the tab's fragment and hides the others. A fragment is made and added the first time
     * its tab is selected, so its first-use guide shows only then.
     */
    private void selectTab(int tab) {
        Fragment target;
        switch (tab) {
            case TAB_REVIEW:
                if (reviewFragment == null) {
                    reviewFragment = new ReviewSerF();
                }
                target = reviewFragment;
                break;
            case TAB_MINE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                target = mineFragment;
                break;
            default:
                if (workbenchFragment == null) {
                    boolean nurse = "nurse".equals(SharedPrefsUtil.getPrefs().getString("role", ""));
                    workbenchFragment = nurse ? new NurseWorkbenchFragment(badgeHandler) : new WorkbenchFragment(badgeHandler);
                }
                target = workbenchFragment;
                tab = TAB_WORKBENCH;
                break;
        }
        markTab(tabWorkbench, tab == TAB_WORKBENCH);
        markTab(tabReview, tab == TAB_REVIEW);
        markTab(tabMine, tab == TAB_MINE);
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(R.id.main_container, target);
        }
        ft.commitAllowingStateLoss();
        currentFragment = target;
    }

    private void markTab(TextView tabView, boolean selected) {
        tabView.setSelected(selected);
        tabView.setTextColor(selected ? SELECTED_TAB_COLOR : TAB_COLOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        if (pendingTab != 0) {
            selectTab(pendingTab);
            pendingTab = 0;
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Request 213: the QR scanner started by ReviewSerF. The scanned patient code opens the
     * scan-add screen (container key 1038), which reads it from the extra "scan".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 213 && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1038);
            bundle.putString("scan", data.getStringExtra("codedContent"));
            launchActivity(this, ContainerActivity.class, bundle);
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        //版本更新
        if (event.getCode() == 406) {
            DownApkDialog.newInstance(this, event.getMessage()).showDialog();
        }
        super.onEventMainThread(event);
    }
}
