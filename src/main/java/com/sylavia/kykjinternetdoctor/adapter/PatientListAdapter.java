/*
 * Shows a list of patients, each row with a name, a gender/age/masked-ID line and a round avatar
 * loaded with Glide. The holder's initViews assigns the row views to adapter fields, and bindView
 * writes to them. addPatients grows the same list the caller passed in and redraws.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.util.ArrayList;

public class PatientListAdapter extends BaseListAdapter {
    private ArrayList<PatientsListBean.ContentBean> patients;
    CircleImageView ivAvatar;
    private Activity activity;
    TextView tvInfo;
    TextView tvExtra;
    TextView tvName;

    public PatientListAdapter(Activity activity,ArrayList<PatientsListBean.ContentBean> list) {
        this.patients = list;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recent_patient;
    }

    @Override
    protected void bindView(int position, View convertView, BaseViewHolder2 baseHolder) {
        PatientHolder holder = (PatientHolder) baseHolder;
        PatientsListBean.ContentBean bean = patients.get(position);
        tvName.setText(bean.getName());
        // A missing birthday shows as age 0. Otherwise DateUtils computes the age from a
        // yyyy-MM-dd date.
        int age = bean.getBirthday() != null ? DateUtils.getAge(bean.getBirthday(),"yyyy-MM-dd") : 0;
        // Only the exact value MAN maps to the male label, and anything else, including null, gets
        // the female label.
        String gender = "MAN".equals(bean.getGender()) ? "男" : "女";
        String cardId = "";
        if (!TextUtils.isEmpty(bean.getIdentityCard())) {
            // Keeps the first three and last three characters around twelve asterisks, so
            // ABCDEFGHIJKLMNOPQR becomes ABC************PQR. A non-empty ID needs at least three
            // characters for both substring calls to succeed.
            cardId = bean.getIdentityCard().substring(0,3) + "************"
                    + bean.getIdentityCard().substring(bean.getIdentityCard().length() - 3,bean.getIdentityCard().length());
        }
        tvInfo.setText(gender + "/" + age +"岁/" + cardId);
        // Glide is bound to the activity, so the load request follows that activity's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(activity).load(bean.getAvatar());
        builder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
        builder.into(ivAvatar);
    }

    /**
     * Appends to the held list instead of replacing it, then redraws every row.
     */
    public void addPatients(ArrayList<PatientsListBean.ContentBean> list) {
        this.patients.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected ArrayList getDataList() {
        return patients;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PatientHolder();
    }

    class PatientHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            ivAvatar = (CircleImageView) view.findViewById(R.id.civAvatar);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvName = (TextView) view.findViewById(R.id.tvPatientName);
            tvExtra = (TextView) view.findViewById(R.id.tvExtra);
        }
    }
}
