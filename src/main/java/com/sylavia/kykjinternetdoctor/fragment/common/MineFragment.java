/*
 * Shows the signed-in account's profile header on the "我的" page and sends each menu row to
 * ContainerActivity. setupViews hides the rl_cf row for the "nurse" role. On the first visit it
 * also posts a one-time guide overlay around the head view. The guideFinished flag, shared with
 * the guide's callbacks, keeps onViewClicked from acting until that guide closes. onResume
 * re-reads the stored account JSON on every return, fills the header, and copies the account's
 * creation date to the preference key MyIncomeFragment reads for its year picker.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.custom.view.RoundImageView;
import com.sylavia.kykjinternetdoctor.guide.ConfirmGuideComponent;
import com.sylavia.kykjinternetdoctor.guideview.GuideBuilder;
import com.sylavia.kykjinternetdoctor.guideview.GuideController;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class MineFragment extends BaseFragment {

    // 「我的」页面视图
    // 头部模块
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;            // 头部背景
    @BindView(R.id.riv_photo)
    RoundImageView rivPhoto;        // 头像
    @BindView(R.id.tv_name)
    TextView tvName;                // 姓名
    @BindView(R.id.tv_job)
    TextView tvJob;                 // 职称
    @BindView(R.id.tv_hospital)
    TextView tvHospital;            // 医院 / 科室
    @BindView(R.id.head)
    RelativeLayout head;

    /**
     * Parsed anew in every onResume; when the header is tapped, onViewClicked hands this same
     * instance to the next screen as the "data" extra.
     */
    AccountInfoBean accountInfo;

    private Bundle containerArgs;
    private String role;
    /**
     * False until the guide is dismissed or confirmed, or set true in setupViews when the
     * first-visit flag is already cleared; onViewClicked drops every click while it is false.
     */
    private boolean guideFinished;
    /**
     * Only ever called with false in this class, just before the guide appears; nothing here
     * reports true.
     */
    private GuideStateListener stateListener;
    GuideBuilder guideView;
    @BindView(R.id.rl_cf)
    RelativeLayout rl_cf;
    /**
     * Must be set before the runnable posted by setupViews runs, or that single notification is
     * missed.
     */
    public void setGuideStateListener(GuideStateListener listener) {
        this.stateListener = listener;
    }

    public interface GuideStateListener {
        void onStateChanged(boolean isFinished);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupViews() {
        //初次进入展示引导界面
        role = SharedPrefsUtil.getPrefs().getString("role", "");
        if (role.equals("nurse")) {
            rl_cf.setVisibility(View.GONE);//设置信息 护士 
        }
        // The preference defaults to true, so a fresh install shows the guide; onDismiss writes
        // false so later visits take the else branch.
        if (SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstMineKey, true)) {
            // Posting defers the guide until the view is attached and laid out, so head has a
            // position to highlight.
            rlBg.post(() -> {
                if (stateListener != null) {
                    stateListener.onStateChanged(false);
                }
                showGuideOverlay();
            });
        } else {
            guideFinished = true;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        String accountInfoJson = SharedPrefsUtil.getPrefs().getString(AppKeys.mineInformationKey, "");
        LogUtil.logError(className, accountInfoJson);
        accountInfo = MyApplication.getInstance().getGson().fromJson(accountInfoJson, AccountInfoBean.class);
        // Without an avatar URL, rivPhoto keeps whatever image the layout gives it.
        if (accountInfo.getAvatar() != null) {
            Glide.with(getActivity()).load(accountInfo.getAvatar()).apply(ImageLoader.placeholderOptions(R.mipmap.ic_head_default)).into(rivPhoto);
        }
        tvName.setText(accountInfo.getRealName());
        tvJob.setText(accountInfo.getPositionalTitleText());
        // Joins organization and department with a slash, for example "City Hospital /
        // Cardiology".
        tvHospital.setText(accountInfo.getOrganizationText() + " / " + accountInfo.getDepartmentText());
        // MyIncomeFragment reads this key to find the first year for its date picker.
        SharedPrefsUtil.putValue(getActivity(), "2018-08-07 17:04:34", accountInfo.getCreatedDate());
        super.onResume();
    }

    /**
     * Builds a highlight around head with one ConfirmGuideComponent and shows it over the
     * activity; both ways out set guideFinished, but only the dismiss callback clears the
     * first-visit preference.
     */
    public void showGuideOverlay() {
        guideView = new GuideBuilder();
        guideView.setTargetView(head);
        guideView.setTargetViewId(R.id.head);
        guideView.setAlpha(125);
        guideView.setHighlightPadding(20);
        guideView.setOverlayTarget(false);
        guideView.setOutsideTouchable(true);
        guideView.setGuideListener(new GuideBuilder.GuideDismissListener() {
                    @Override
                    public void onDismiss() {
                        guideFinished = true;
                        SharedPrefsUtil.putValue(getContext(), AppKeys.isFirstMineKey, false);
                    }

                    @Override
                    public void onShown() {
                        // 暂不处理显示事件
                    }
                });
        ConfirmGuideComponent confirmGuideComponent = new ConfirmGuideComponent(1);
        guideView.addComponent(confirmGuideComponent);
        GuideController guideController = guideView.build();
        guideController.setCheckLocation(false);
        guideController.show(getActivity());
        // Assigned after dismiss(), so later clicks are handled whichever option the component
        // reports.
        confirmGuideComponent.setListener(isGotoSet -> {
            // The chosen option is ignored; any choice closes the guide and releases clicks.
            guideController.dismiss();
            guideFinished = true;
        });
    }

    @OnClick({R.id.rl_bg, R.id.pay_income, R.id.now_income, R.id.rl_patient_valuate, R.id.service_manage, R.id.rl_my_order, R.id.rl_cf, R.id.rl_my_patient, R.id.rl_feedback, R.id.rl_set, R.id.rl_yuyue})
    public void onViewClicked(View view) {
        if (!guideFinished) { // 避免引导未完成时误响应点击事件
            return;
        }
        // A fresh Bundle per click, so extras from an earlier tap never carry into the next
        // launch.
        containerArgs = new Bundle();
        switch (view.getId()) {
            // Only the header passes the account along, under the "data" key that MyInfoFragment
            // reads from its activity's intent.
            case R.id.rl_bg:
                containerArgs.putParcelable("data", accountInfo);
                containerArgs.putInt("container_key", 2005);
                break;
            case R.id.rl_yuyue:
                containerArgs.putInt("container_key", 3012);
                break;
            // Both income rows open the same container_key.
            case R.id.now_income:
            case R.id.pay_income:
                containerArgs.putInt("container_key", 2004);
                break;
            case R.id.rl_patient_valuate:
                containerArgs.putInt("container_key", 1009);
                break;
            case R.id.service_manage:
                containerArgs.putInt("container_key", 2002);
                break;
            case R.id.rl_my_order:
                containerArgs.putInt("container_key", 1007);
                break;
            case R.id.rl_my_patient:
                containerArgs.putInt("container_key", 2008);
                break;
            case R.id.rl_feedback:
                containerArgs.putInt("container_key", 1011);
                break;
            case R.id.rl_set:
                containerArgs.putInt("container_key", 1005);
                break;
            case R.id.rl_cf:
                containerArgs.putInt("container_key", 1012);
                break;
            // Ids outside the @OnClick list never reach here; returning skips a launch with an
            // empty Bundle.
            default:
                return;
        }
        launchActivityWithExtras(getContext(), ContainerActivity.class, containerArgs);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
