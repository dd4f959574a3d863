/*
 * Hosts the pharmacist's main screen. initViews builds a TIM user config whose user-status and
 * connection events both go to one ForceOfflineHandler, applies it and configures the server URL.
 * It then places a TribunalFragment in the fragment container. The lifecycle overrides keep the
 * static isActive flag in step with whether the activity is in the foreground.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.fragment.TribunalFragment;
import com.sylavia.kykjinternetdoctor.receiver.ForceOfflineHandler;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;

public class MainPharmacistActivity extends BaseActivity {


    /**
     * Static foreground flag that other code can read. It is set in initViews, onRestart and onResume and
     * cleared in onPause.
     */
    public static boolean isActive = false;
    /**
     * Created in initViews and kept public so other code can reach the fragment shown in
     * ll_fragment_layout.
     */
    public TribunalFragment tribunalFragment;

    @Override
    protected void onRestart() {
        isActive = true;
        super.onRestart();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_pharmacist;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        isActive = true;

        tribunalFragment = new TribunalFragment();
        TIMUserConfig config = new TIMUserConfig();
        ForceOfflineHandler forceOfflineHandler = new ForceOfflineHandler(this);
        // One handler instance is registered for both listener kinds, so forced-offline and
        // connection changes reach the same object.
        config.setUserStatusListener(forceOfflineHandler)
                .setConnectionListener(forceOfflineHandler);
        // The config only takes effect once it is handed to the TIMManager singleton; building it
        // alone changes nothing.
        TIMManager.getInstance().setUserConfig(config);
        CommonUtils.configureServerUrl();

        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, at the risk of the transaction being lost if that state is later restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ll_fragment_layout, tribunalFragment)
                .commitAllowingStateLoss();
    }
}
