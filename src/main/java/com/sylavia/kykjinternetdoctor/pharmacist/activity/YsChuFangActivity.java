/*
 * Shows one prescription so a pharmacist can pass it or sign it. initViews reads orderHeaderId
 * from the intent and loads the prescription through PrescriptionApi. fillPrescription then sets
 * the header fields, the doctor's signature image and the drug list. Tapping tv_pass opens
 * YsPassActivity with the same id. Tapping tv_action asks the server for a uniqueId and hands it
 * to the BJCA SDK to sign, sending the user to ContainerActivity with container_key 1034 when
 * certificate or stamp setup is needed. Every finish in this class, and the system back press,
 * first sets result code 101.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.pharmacist.adapter.DrugsAdapter;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangDetailsBean;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YsChuFangActivity extends BaseActivity {
    @BindView(R.id.tv_cf)
    TextView tvCf;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.iv_pharmacist)
    ImageView ivPharmacist;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    /**
     * Bound to R.id.tv_action; a click on it starts the signing flow through showPrivateDialog.
     */
    @BindView(R.id.tv_action)
    TextView tvCa;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.ll_use)
    LinearLayout mLlUse;

    /**
     * Taken from the launching intent's "orderHeaderId" extra and passed unchanged to the load, to
     * YsPassActivity and to the uniqueId request.
     */
    private String orderHeaderId;
    private PrescriptionApi loader;
    private DrugsAdapter drugsAdapter;
    /**
     * Backing list shared with drugsAdapter. fillPrescription appends to it rather than replacing
     * it, so the adapter shows whatever rows the list already held plus the new ones.
     */
    private List<YsChuFangDetailsBean.ItemsBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_chu_fang;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        orderHeaderId = getIntent().getStringExtra("orderHeaderId");
        loader = new PrescriptionApi(this);
        // The adapter must exist before the load starts, because the load's success callback binds
        // drugsAdapter to the RecyclerView.
        drugsAdapter = new DrugsAdapter(items);
        // Despite its name, registerNetReceiver only starts the prescription load for
        // orderHeaderId.
        registerNetReceiver();
    }

    @OnClick({R.id.iv_back, R.id.tv_pass, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(101);
                finish();
                break;
            case R.id.tv_pass:
                Bundle bundle = new Bundle();
                bundle.putString("orderHeaderId", orderHeaderId);
                Intent intent = new Intent(this, YsPassActivity.class);
                intent.putExtras(bundle);
                // Request code 1002. onActivityResult branches only on 2010, so a return from
                // YsPassActivity falls through to setResult(101) and finish, closing this screen
                // as well.
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_action:
                showPrivateDialog();
                break;
        }
    }

    private void registerNetReceiver() {
        // loader is already set by initViews, so this branch only matters if the method runs
        // before initViews.
        if (loader == null) {
            loader = new PrescriptionApi(this);
        }
        loader.loadPrescription(this, orderHeaderId, new StringCallback() {
            @Override
            public void onSuccess(final String result) {
                // A body of the literal text "null" is treated like a missing result, so the
                // screen stays unfilled rather than parsing a JSON null.
                if (!"null".equals(result) && result != null) {
                    final YsChuFangDetailsBean bean = MyApplication.getInstance().getGson().fromJson(result, YsChuFangDetailsBean.class);
                    fillPrescription(bean);
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    private void fillPrescription(YsChuFangDetailsBean bean) {
        // The usage-notice block is hidden when the notice is null or empty, and shown with its
        // text otherwise.
        if (TextUtils.isEmpty(bean.getMedicineUseNotice())) {
            mLlUse.setVisibility(View.GONE);
        } else {
            mTvUse.setText(bean.getMedicineUseNotice());
            mLlUse.setVisibility(View.VISIBLE);
        }
        tvCf.setText(bean.getOrganizationText() + "\u5904\u65b9\u7b3a");
        tvOrder.setText("NO. " + bean.getOrderHeaderNumber());
        tvName.setText(bean.getPatientName());
        // Any gender value other than "MAN", including null, shows the second label.
        tvSex.setText("MAN".equals(bean.getPatientGender()) ? "\u7537" : "\u5973");
        tvAge.setText(bean.getPatientAge() + "\u5c81");
        tvDepartment.setText(bean.getDepartmentText());
        // Keeps the first ten characters of createdDate, so the value needs at least ten
        // characters. For a yyyy-MM-ddTHH:mm:ss string this leaves the yyyy-MM-dd part.
        tvTime.setText(bean.getCreatedDate().substring(0, 10));
        tvDiagnosis.setText(bean.getDiagnosis());
        tvRemarks.setText(bean.getComment());
        if (bean.getYwqDoctorSignPicture() != null) {
            // The signature arrives as Base64 text. decodeByteArray returns null for bytes that
            // are not an image, which skips the image entirely.
            byte[] decode = Base64.decode(bean.getYwqDoctorSignPicture(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            if (bitmap != null) {
                //设置缩放比例，使宽度为 50dp
                float scaleWidth = getResources().getDisplayMetrics().density * 50.0F / bitmap.getWidth();
                // 缩放图片
                Matrix matrix = new Matrix();
                // scaleWidth is the target pixel width divided by the bitmap width. At density 3.0
                // a 300-pixel-wide image gets 150 / 300 = 0.5. Using the same factor on both axes
                // keeps the aspect ratio.
                matrix.postScale(scaleWidth, scaleWidth);
                // createBitmap applies the matrix to make the resized copy; the filter flag
                // smooths the scaled pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ivDoctor.setImageBitmap(bitmap);
            }
        }

        // Rows are added before the adapter is bound, so the list is already filled when it
        // attaches to mRv.
        items.addAll(bean.getItems());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        drugsAdapter.bindToRecyclerView(mRv);
    }

    private void showPrivateDialog() {
        // No dialog is shown here. The method requests a uniqueId for this order and passes it to
        // signPrescription.
        loader.request(this, orderHeaderId, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                // A null result returns silently. A body that is not JSON, or that has no
                // "uniqueId", throws inside the try and is only printed, so nothing is signed.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String uniqueId = jsonObject.getString("uniqueId");
                    signPrescription(uniqueId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }

    private void signPrescription(String uniqueId) {
        // Signing goes ahead only when a certificate exists on the device and a stamp picture is
        // set. Otherwise the user is sent to ContainerActivity with container_key 1034 to set them
        // up.
        boolean existsCert = BJCASDK.getInstance().existsCert(this);
        List<String> uniqueIds = new ArrayList<>();
        uniqueIds.add(uniqueId);
        //调用sdk验证签名权限
        if (existsCert && !TextUtils.isEmpty(BJCASDK.getInstance().getStampPic(this))) {
            // The SDK callback receives a JSON string. message starts as a fixed failure text, and
            // status falls back to "101" if parsing fails. That unmatched code lands in the
            // default branch, which toasts whatever message holds.
            BJCASDK.getInstance().sign(this, AppKeys.appId, uniqueIds, s -> {
                Bundle bundle = new Bundle();
                String message = "\u7b7e\u540d\u5931\u8d25";
                String status;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    message = jsonObject.getString("message");
                    status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    status = "101";
                }
                // Only "0" sets result 101 and finishes. "004x001" and "002x039" clear the stored
                // certificate and open ContainerActivity. "004x030" opens it without clearing. The
                // other listed codes only show a toast.
                switch (status) {
                    case "0":
                        showToast("\u7b7e\u540d\u6210\u529f");
                        setResult(101);
                        finish();
                        break;
                    case "004x009":
                        showToast("\u7528\u6237\u8bc1\u4e66\u88ab\u505c\u7528");
                        break;
                    case "004x001":
                        showToast("\u7528\u6237\u8bc1\u4e66\u5f02\u5e38,\u8bf7\u91cd\u65b0\u4e0b\u8f7d\u8bc1\u4e66");
                        BJCASDK.getInstance().clearCert(YsChuFangActivity.this);
                        bundle.putInt("container_key", 1034);
                        launchActivity(YsChuFangActivity.this, ContainerActivity.class, bundle);
                        break;
                    case "004x030":
                        showToast("\u7528\u6237\u8bc1\u4e66\u5df2\u8fc7\u671f");
                        bundle.putInt("container_key", 1034);
                        launchActivity(YsChuFangActivity.this, ContainerActivity.class, bundle);
                        break;
                    case "002x039":
                        showToast("\u5f53\u524d\u8bbe\u5907\u4e0d\u662f\u7528\u6237\u7ed1\u5b9a\u7684\u8bbe\u5907,\u8bf7\u91cd\u65b0\u4e0b\u8f7d\u8bc1\u4e66");
                        BJCASDK.getInstance().clearCert(YsChuFangActivity.this);
                        bundle.putInt("container_key", 1034);
                        launchActivity(YsChuFangActivity.this, ContainerActivity.class, bundle);
                        showToast(message);
                        break;
                    case "2001":
                        showToast("\u7f51\u7edc\u5f02\u5e38");
                        break;
                    default:
                        showToast(message);
                }
            });
        } else {
            showToast("\u8bf7\u5148\u4e0b\u8f7d\u8bc1\u4ef6\u5e76\u8bbe\u7f6e\u4f60\u7684\u7b7e\u540d");
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1034);
            launchActivity(this, ContainerActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2010 is the request code handled as a signing result, with its "signBack" JSON parsed
        // into ResultBean. Any other code, such as 1002, skips straight to setResult(101) and
        // finish.
        if (requestCode == 2010) {
            String results = data.getStringExtra("signBack");
            ResultBean bean = MyApplication.getInstance().getGson().fromJson(results, ResultBean.class);
            // A null bean, or any status other than "0", counts as failure. The method then toasts
            // and returns without finishing, leaving the user on the prescription.
            if (bean == null || !TextUtils.equals(bean.getStatus(), "0")) {
                Bundle bundle = new Bundle();
                showToast("\u7b7e\u540d\u5931\u8d25");
                String status = bean == null ? null : bean.getStatus();
                // With no status there is nothing to match, so only the generic failure toast
                // appears.
                if (status == null) {
                    return;
                }
                // This is the same status table as the SDK callback, except that "004x001" here
                // opens ContainerActivity without clearing the certificate.
                switch (status) {
                    case "004x009":
                        showToast("\u7528\u6237\u8bc1\u4e66\u88ab\u505c\u7528");
                        break;
                    case "004x001":
                        showToast("\u7528\u6237\u8bc1\u4e66\u5f02\u5e38");
                        bundle.putInt("container_key", 1034);
                        launchActivity(this, ContainerActivity.class, bundle);
                        break;
                    case "004x030":
                        showToast("\u7528\u6237\u8bc1\u4e66\u5df2\u8fc7\u671f");
                        bundle.putInt("container_key", 1034);
                        launchActivity(this, ContainerActivity.class, bundle);
                        break;
                    case "002x039":
                        showToast("\u5f53\u524d\u8bbe\u5907\u4e0d\u662f\u7528\u6237\u7ed1\u5b9a\u7684\u8bbe\u5907,\u8bf7\u91cd\u65b0\u4e0b\u8f7d\u8bc1\u4e66");
                        BJCASDK.getInstance().clearCert(YsChuFangActivity.this);
                        bundle.putInt("container_key", 1034);
                        launchActivity(this, ContainerActivity.class, bundle);
                        showToast("" + bean.getMessage());
                        break;
                    case "2001":
                        showToast("\u7f51\u7edc\u5f02\u5e38");
                        break;
                    default:
                        showToast("" + bean.getMessage());
                }
                return;
            } else {
                showToast("\u7b7e\u540d\u6210\u529f");
            }
        }
        setResult(101);
        finish();

    }

    @Override
    public void onBackPressed() {
        // The system back press reports the same result code 101 as the back icon does.
        setResult(101);
        super.onBackPressed();
    }
}
