/*
 * Manages the user's signing certificate through BJCASDK as a tappable list. initUi fills the
 * shared items list behind a SimpleAdapter: one download row when no certificate exists, otherwise
 * a menu from refreshMenu whose length depends on whether a stamp picture exists. bindItemClick
 * maps a tapped position to an SDK action according to the current list size. The SDK callbacks
 * parse a JSON status, show a toast and, for some actions, rebuild items in place and notify the
 * adapter. initUi creates items and adapter before binding clicks, so they exist before any
 * callback runs.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.sylavia.kykjinternetdoctor.activity.ImageActivity;
import com.sylavia.kykjinternetdoctor.bean.YwqBean;
import com.sylavia.kykjinternetdoctor.custom.pup.DaySet;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateFragment extends BaseFragment implements DaySet.DaySelectListener {
    /**
     * Raw list of maps keyed txt and img. The adapter holds this same list, so every rebuild
     * clears and refills it instead of replacing it.
     */
    private List items;
    private SimpleAdapter adapter;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.title)
    TextView title;
    private String certKey;
    /**
     * Labels for the rows. refreshMenu replaces this array, and the pin rebuilds read whichever
     * array is current.
     */
    private String[] menuItems =
    {"我的证书", "我的签章", "重置密码", "修改签章", "证书更新"};
/**
 * duration comes from DaySet through onDaySelected. A JSON parse failure leaves status empty,
 * which ends in the generic failure toast.
 */
private void enablePinFree(int duration) {
    BJCASDK.getInstance().keepPin(getActivity(), certKey, duration, (msg) -> {
            String status = "";
            try {
                JSONObject json = new JSONObject(msg);
                status = json.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status.equals("0")) {
                items.clear();
                for (int i = 0; i < menuItems.length; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("txt", menuItems[i]);
                    // Only row 2 gets a switch icon, here the on switch; in the six-entry menu
                    // that row is the pin-free item.
                    map.put("img", i == 2 ? R.mipmap.switch_on : R.mipmap.ic_cert_item);
                    items.add(map);
                }
                showToast("开启免密成功");
                adapter.notifyDataSetChanged();
            } else {
                // Status 3000 shows a user-cancelled toast; any other non-zero status shows the
                // generic failure toast.
                if (status.equals("3000")) {
                   showToast("用户取消操作");
                } else {
                    showToast("开启免密失败");
                }
            }
        }

        );}
private void drawSignStamp() {
    BJCASDK.getInstance().drawStamp(getActivity(), certKey, (msg) -> {
            String status = "";
            String message = "";
            try {
                JSONObject json = new JSONObject(msg);
                status = json.getString("status");
                message = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing fails, message stays empty and showToast shows nothing for the failed
            // status.
            if (status.equals("0")) {
                showToast("设置成功");
            } else {
                showToast(message);
            }
        }

        );}
private void resetPin() {
    // The callback ignores the SDK's response, so no toast or refresh follows a reset.
    BJCASDK.getInstance().certResetPin(getActivity(), certKey, (msg) -> {
        }

        );}
private void clearPinAndRefresh() {
    // Clears the pin in the SDK first, then redraws row 2 with the off switch, using the current
    // menuItems labels.
    BJCASDK.getInstance().clearPin(getActivity());
    items.clear();
    for (int i = 0; i < menuItems.length; i++) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("txt", menuItems[i]);
        map.put("img", i == 2 ? R.mipmap.switch_off : R.mipmap.ic_cert_item);
        items.add(map);
    }
    adapter.notifyDataSetChanged();
}
private void downloadCert() {
    SharedPreferences sharedPreferences = SharedPrefsUtil.getPrefs();
    // A missing phone is passed as an empty string.
    String phone = sharedPreferences.getString("phone", "");
    BJCASDK.getInstance().certDown(getActivity(), certKey, phone, (msg) -> {
            LogUtil.logError("msg", msg);
            // Parsed with the app's Gson into YwqBean. Status 0 replaces the single download row
            // with the full menu through refreshMenu.
            YwqBean mYwqBean = MyApplication.getInstance().getGson().fromJson(msg, YwqBean.class);
            if (mYwqBean.getStatus().equals("0")) {
                showToast("证书下载成功");
                refreshMenu();
            } else {
                showToast(mYwqBean.getMessage());
            }
        }
        );}
private void initUi() {
    title.setText("证书管理");
    ActionbarBean mActionbarBean = new ActionbarBean();
    // Colours the SDK's own screens before any of them opens.
    mActionbarBean.setStatusBarColor("#1DBDD4");
    mActionbarBean.setActionBarColor("#1DBDD4");
    BJCASDK.getInstance().changeActionBar(mActionbarBean);
    items = new ArrayList();
    boolean flag;
    String[] keyItem = {"txt", "img"};
    int[] viewId = {R.id.tx, R.id.item_value};
    Map<String, Object> map = new HashMap<String, Object>();
    // existsCert decides the starting list: false gives one row, which bindItemClick reads as the
    // download state.
    flag = BJCASDK.getInstance().existsCert(context);
    adapter = new SimpleAdapter(getContext(),
            items, R.layout.item_certificate, keyItem, viewId
    );
    // The adapter is attached while items is still empty; the branches below fill it and notify.
    lv.setAdapter(adapter);
    if (!flag) {
        map.put("txt", "下载证书");
        map.put("img", R.mipmap.ic_cert_item);
        items.add(map);
        adapter.notifyDataSetChanged();
    } else {
        refreshMenu();
    }
    // certKey is set before click handling is bound, so every SDK call made from a click receives
    // AppKeys.appId.
    initCertKey();
    bindItemClick();
}
private void initCertKey() {
    certKey = AppKeys.appId;
}
private void refreshMenu() {
    // An empty stamp path selects the four-entry menu, otherwise the six-entry one; bindItemClick
    // relies on exactly these sizes.
    String imgString = BJCASDK.getInstance().getStampPic(context);
    if (TextUtils.isEmpty(imgString)) {
        menuItems = new String[]{"我的证书", "设置签章", "重置密码", "证书更新"};
    } else {
        menuItems = new String[]{"我的证书", "我的签章", "免密签章", "重置密码", "修改签章", "证书更新"};
    }
    items.clear();
    LogUtil.logError("lenth", "" + menuItems.length);
    for (int i = 0; i < menuItems.length; i++) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("txt", menuItems[i]);
        // Without a stamp the rows carry no img key. With a stamp, row 2 shows on or off according
        // to isPinExempt2 and the other rows show the certificate icon; for example, six entries
        // with pin exemption active give row 2 switch_on.
        if (TextUtils.isEmpty(imgString)) ;
        else
            map.put("img", i == 2 ? isPinExempt2() ? R.mipmap.switch_on : R.mipmap.switch_off : R.mipmap.ic_cert_item);
        items.add(map);
    }
    adapter.notifyDataSetChanged();
}
private void showCert() {
    BJCASDK.getInstance().showCertActivity(getActivity(), certKey, (msg) -> {

        }

        );}
private void showStampImage() {
    String filePath = BJCASDK.getInstance().getStampPic(context);
    // The stamp file path is passed to ImageActivity under the key imageUil.
    LogUtil.logError("IMAGE", filePath);
    Bundle bundle = new Bundle();
    bundle.putString("imageUil", filePath);
    launchActivityWithExtras(getContext(), ImageActivity.class, bundle);
}
private void bindItemClick() {
    lv.setOnItemClickListener((parent, view, position, id) -> {
            // One row means only the download entry is shown, so any tap downloads.
            if (items.size() == 1) {
                downloadCert();
                return;
            }
            // Four rows is the no-stamp menu: certificate, set stamp, reset password, update. Any
            // other size takes the six-row stamp menu below.
            if (items.size() == 4)
                switch (position) {
                    case 0:
                        showCert();
                        break;
                    case 1:
                        drawSignStamp();
                        break;
                    case 2:
                        resetPin();
                        break;
                    case 3:
                        updateCert();
                    default:
                        break;
                }
            else
                switch (position) {
                    case 0:
                        showCert();
                        break;
                    case 1:
                        showStampImage();
                        break;
                    case 2:
                        // Row 2 toggles pin-free signing. If the user is already exempt, the pin
                        // is cleared. Otherwise the DaySet popup opens at the bottom, and its
                        // chosen day count reaches enablePinFree through onDaySelected.
                        if (isPinExempt2()) {
                            clearPinAndRefresh();
                        } else {
                            DaySet mDaySet = new DaySet(getActivity());
                            mDaySet.setListener(this::onDaySelected);
                            mDaySet.showAtLocation(
                                    view,
                                    Gravity.BOTTOM,
                                    0,
                                    0);
                            CommonUtils.dimBackground(mDaySet, getActivity());
                        }
                        break;
                    case 3:
                        resetPin();
                        break;
                    case 4:
                        drawSignStamp();
                        break;
                    case 5:
                        updateCert();
                        break;
                    default:
                        break;
                }
        }

        );}
private void updateCert() {
    BJCASDK.getInstance().certUpdate(getActivity(), certKey, (msg) -> {
            String status = "";
            String message = "";
            try {
                JSONObject json = new JSONObject(msg);
                status = json.getString("status");
                message = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status.equals("0")) {
                showToast("设置成功");
            } else {
                // Status 1007 shows an already-up-to-date toast instead of the SDK message.
                if (status.equals("1007")) {
                    showToast("证书已是最新");
                } else {
                    showToast(message);
                }
            }
        }
        );
}
private boolean isPinExempt2() {
    // Asks the SDK on every call, so the row icons and the row-2 toggle follow its current pin
    // state.
    return BJCASDK.getInstance().isPinExempt(getContext());
}
    @OnClick(R.id.back)
    public void OnClick(View v) {
        if(v.getId() == R.id.back){
            getActivity().finish();
        }
    }

    @Override
    public void onDaySelected(int day) {
        // Passes the DaySet day count on as the pin-free duration.
        enablePinFree(day);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certificate;
    }

    @Override
    protected void setupViews() {
        // Runs after binding, so lv and title are set when initUi uses them.
        initUi();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opting out means the base class never registers this fragment on EventBus.
        return false;
    }
}
