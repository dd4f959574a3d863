/*
 * Lists patients, each row with an avatar, the name, a join date and a line of gender, age and
 * masked phone. addItems appends another batch to the same list and refreshes the view. Just
 * before bindView fills them, the holder's initViews looks up the row views into this adapter's
 * fields. The avatar is loaded by Glide, tied to the activity, with a default head image as
 * placeholder.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

public class PatientListAdapter2 extends BaseListAdapter {

    private ArrayList<PatientsListBean.ContentBean> patients;
    CircleImageView avatarView;
    TextView nameView;
    TextView infoView;
    TextView dateView;
    private Activity activity;

    public PatientListAdapter2(Activity activity, ArrayList<PatientsListBean.ContentBean> patients) {
        this.patients = patients;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patients_list_item_layout;
    }

    @Override
    protected void bindView(final int position, final View convertView, BaseViewHolder2 viewHolder) {
        PatientViewHolder patientViewHolder = (PatientViewHolder)viewHolder;
        PatientsListBean.ContentBean patientBean = patients.get(position);
        nameView.setText(patientBean.getName());
        // Reformats "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd". Without a created date, the date view
        // is cleared.
        if (patientBean.getCreatedDate() != null) {
            String date = DateUtils.convertDateFormat(patientBean.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            dateView.setText(date);
        } else {
            dateView.setText("");
        }
        // Age stays 0 without a birthday, so the line then shows 0岁.
        int age = 0;
        if (patientBean.getBirthday() != null) {
            age = DateUtils.getAge(patientBean.getBirthday(),"yyyy-MM-dd");
        }
        // Any gender other than "MAN", null included, shows 女.
        String gender = "MAN".equals(patientBean.getGender()) ? "男" : "女";
        // The phone is masked only when it has exactly 11 chars: chars 0-2, then "****", then
        // chars 7-10. Otherwise, a missing phone too, the line shows "null".
        String number = null;
        if (patientBean.getPhone() != null && patientBean.getPhone().length() == 11) {
            number = patientBean.getPhone().substring(0, 3) + "****" + patientBean.getPhone().substring(7, 11);
        }
        // E.g. gender MAN, age 30 and an 11-char phone give 男/30岁/ followed by the first 3 chars,
        // ****, and the last 4.
        infoView.setText(gender +"/"+ age+"岁"+"/"+ number);
        // Glide.with(activity) ties the load to the activity's lifecycle, and the placeholder
        // shows while the image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(patientBean.getAvatar());
        requestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.head_default));
        requestBuilder.into(avatarView);
 }

    /**
     * Appends to the same list the adapter reads, so getCount grows at once, and
     * notifyDataSetChanged makes the list rebind its rows.
     */
    public void addItems(ArrayList<PatientsListBean.ContentBean> patients) {
        this.patients.addAll(patients);
        this.notifyDataSetChanged();
    }

    @Override
    protected ArrayList getDataList() {
        return patients;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PatientViewHolder();
    }

    class PatientViewHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            avatarView = (CircleImageView) view.findViewById(R.id.head_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            infoView = (TextView) view.findViewById(R.id.info);
            dateView = (TextView) view.findViewById(R.id.join_date);
        }
    }

}
