/*
 * Shows the full details of one prescription, identified by the orderHeaderId extra; the list
 * screen opens it for rows that are not pending. initViews reads the id, creates the API model and
 * the drug adapter, then calls showPrivateDialog, which requests the details through
 * PrescriptionApi.getPrescriptionDetails. On success the JSON is parsed with the application's
 * Gson and passed to showDetails. showDetails fills the patient and prescription text, decodes the
 * doctor's and pharmacist's Base64 signature images, picks a status stamp and reason panel, and
 * binds the drug list. The mTvMore link switches the reject reason between two lines and full
 * length.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.pharmacist.adapter.DrugsAdapter;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangDetailsBean;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 *  展示数据界面
 */

public class YsNoPassActivity extends BaseActivity {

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
    @BindView(R.id.rv_drugs)
    RecyclerView mRv;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.iv_doctor)
    ImageView ivDoctor;
    @BindView(R.id.iv_pharmacist)
    ImageView ivPharmacist;
    @BindView(R.id.iv_label)
    ImageView ivLabel;
    @BindView(R.id.mTvUse)
    TextView mTvUse;
    @BindView(R.id.mLlUse)
    LinearLayout mLlUse;
    @BindView(R.id.mLlReason)
    LinearLayout mLlReason;
    @BindView(R.id.mTvReason)
    TextView mTvReason;
    @BindView(R.id.mTvMore)
    TextView mTvMore;


    private DrugsAdapter mAdapter;
    /**
     * Drug rows given to DrugsAdapter; showDetails appends the response's items here before
     * binding the adapter.
     */
    private List<YsChuFangDetailsBean.ItemsBean> mItems = new ArrayList<>();
    private PrescriptionApi mModel;
    private String mOrderHeaderId;
    /**
     * False means the reason is collapsed, so the next mTvMore tap expands it.
     */
    private boolean mReasonExpanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ys_no_pass_details;
    }

    @Override
    protected void initViews() {
        // Null when the extra is missing; it is passed as is to the details request.
        mOrderHeaderId = getIntent().getStringExtra("orderHeaderId");
        mModel = new PrescriptionApi(this);
        mAdapter = new DrugsAdapter(mItems);
        // The adapter is created here but bound to the RecyclerView only in showDetails, after the
        // data has arrived.
        showPrivateDialog();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 展示数据
     *
     * @param detailsBean 处方笺数据
     */
    private void showDetails(YsChuFangDetailsBean detailsBean) {
        // The usage notice panel shows only for non-empty text; TextUtils.isEmpty treats null and
        // an empty string alike.
        if (!TextUtils.isEmpty(detailsBean.getMedicineUseNotice())) {
            mTvUse.setText(detailsBean.getMedicineUseNotice());
            mLlUse.setVisibility(View.VISIBLE);
        } else {
            // 特别嘱托
            mLlUse.setVisibility(View.GONE);
        }
        tvCf.setText(detailsBean.getOrganizationText() + "处方笺");
        tvOrder.setText("NO. " + detailsBean.getOrderHeaderNumber());

        tvName.setText(detailsBean.getPatientName());
        // Any gender value other than MAN, null included, shows the female label.
        if ("MAN".equals(detailsBean.getPatientGender()))
            tvSex.setText("男");
        else
            tvSex.setText("女");
        tvAge.setText(detailsBean.getPatientAge() + "岁");
        tvDepartment.setText(detailsBean.getDepartmentText());
        // Keeps the first ten characters as the date, so createdDate must be at least that long; a
        // shorter string throws StringIndexOutOfBoundsException.
        tvTime.setText(detailsBean.getCreatedDate().substring(0, 10));

        tvDiagnosis.setText(detailsBean.getDiagnosis());
        tvRemarks.setText(detailsBean.getComment());
        //医生电子签名展示
        if (detailsBean.getYwqDoctorSignPicture() != null) {
            // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
            // returns null when the bytes are not an image, and then ivDoctor is left unchanged.
            byte[] bytes = Base64.decode(detailsBean.getYwqDoctorSignPicture(),
                    Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bmp != null) {
                float density = getResources().getDisplayMetrics().density;
                // Scales both axes by the same factor so the signature is 50 dp wide. At density
                // 2, a 200 px wide image gets 100 / 200 = 0.5 and becomes 100 px wide, with its
                // height halved too.
                float scaleWidth = 50 * density / bmp.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                ivDoctor.setImageBitmap(resizeBmp);
            }
        }
        // Same decoding and 50 dp scaling as the doctor's signature, shown in ivPharmacist.
        if (detailsBean.getYwqPharmacistSignPicture() != null) {
            //药师电子签名展示
            byte[] bytes = Base64.decode(detailsBean.getYwqPharmacistSignPicture(),
                    Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bmp != null) {
                float density = getResources().getDisplayMetrics().density;
                float scaleWidth = 50 * density / bmp.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                ivPharmacist.setImageBitmap(resizeBmp);
            }
        }
        //标签显示
        //当前的状态   AUDITED, REJECTED, EXPIRED, INVALID
        switch (detailsBean.getStatusCode()) {
            // A switch on a String needs a non-null status code. AUDITED hides both the stamp and
            // the reason, and any status not listed leaves both as the layout set them.
            case "AUDITED":
                ivLabel.setVisibility(View.GONE);
                mLlReason.setVisibility(View.GONE);
                break;
            // Only REJECTED shows the reason panel, filled with the pharmacist's reject reason.
            case "REJECTED":
                ivLabel.setVisibility(View.VISIBLE);
                mLlReason.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(R.drawable.shape_reject).into(ivLabel);
                mTvReason.setText(detailsBean.getPharmacistRejectReason());
                break;
            case "EXPIRED":
                ivLabel.setVisibility(View.VISIBLE);
                mLlReason.setVisibility(View.GONE);
                Glide.with(this)
                        .load(R.drawable.shape_overdue).into(ivLabel);
                break;
            case "INVALID":
                ivLabel.setVisibility(View.VISIBLE);
                mLlReason.setVisibility(View.GONE);
                Glide.with(this)
                        .load(R.drawable.shape_obsolete).into(ivLabel);
                break;
            default:
                break;
        }
        //药品添加显示
        mItems.addAll(detailsBean.getItems());
        // Layout manager and adapter are attached after mItems is filled, so the list first
        // appears with the drugs already in it.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRv);
    }

    /**
     * 请求数据
     */
    private void showPrivateDialog() {
        //请求数据
        if (mModel == null) {
            // Guard so the request still has a model if initViews has not created one.
            mModel = new PrescriptionApi(this);
        }
        mModel.getPrescriptionDetails(this, mOrderHeaderId,
                new StringCallback() {
                    @Override
                    public void onSuccess(String string) {
                        // A null body or the literal "null" leaves the screen unfilled with no
                        // message; malformed JSON makes fromJson throw instead of reaching onFail.
                        if (!"null".equals(string) && string != null) {
                            YsChuFangDetailsBean detailsBean =
                                    MyApplication.getInstance()
                                            .getGson()
                                            .fromJson(string,
                                                    YsChuFangDetailsBean
                                                            .class);
                            showDetails(detailsBean);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure only a toast is shown; the views keep their layout defaults
                        // and the request is not retried.
                        showToast(msg);
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.mTvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mTvMore://展开或收起原因
                Drawable drawable;
                // Collapsed shows two lines with the expand label; expanded allows up to 99 lines
                // with the collapse label; each state has its own arrow drawable.
                if (mReasonExpanded) {
                    mTvReason.setMaxLines(2);
                    mTvMore.setText("展开");
                    drawable = getResources().getDrawable(R.drawable.up);
                } else {
                    mTvReason.setMaxLines(99);
                    mTvMore.setText("收起");
                    drawable = getResources().getDrawable(R.drawable.down);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the arrow would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mTvMore.setCompoundDrawables(null, null, drawable, null);
                // Flipped after the views change, so the flag matches the state just applied.
                mReasonExpanded = !mReasonExpanded;
                break;
            default:
                break;
        }
    }
}
