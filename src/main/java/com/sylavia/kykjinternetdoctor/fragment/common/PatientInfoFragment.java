/*
 * Loads one patient's health details, using the patient id from the hosting activity's intent, and
 * fills in the avatar, name, sex/age line and five history fields. The single request starts in
 * setupViews. Its success callback checks that a response exists and that the fragment is still
 * attached before touching any view. The back control finishes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.PatientDetailsBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.service.StaffApi;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class PatientInfoFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_guo)
    TextView tvGuo;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_ge)
    TextView tvGe;
    @BindView(R.id.tv_hun)
    TextView tvHun;
    /**
     * A new client is created on each setupViews and used for the one detail request.
     */
    StaffApi infoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_info;
    }

    @Override
    protected void setupViews() {
        title.setText("健康信息");
        String patientId = getActivity().getIntent().getStringExtra("patientId");

        infoRequest = new StaffApi();
        infoRequest.loadStaffDetail(getActivity(), patientId, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // A null response or a detached fragment skips all view updates, including the
                // avatar load that needs an activity.
                if (response != null && getActivity() != null) {
                    PatientDetailsBean bean = MyApplication.getInstance().getGson().fromJson(response, PatientDetailsBean.class);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(bean.getAvatar());
                    requestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
                    requestBuilder.into(civPhoto);
                    tvName.setText(bean.getName());
                    // A missing birthday shows as age 0. A missing gender leaves tvSex with its
                    // layout text in either case.
                    if (bean.getBirthday()==null){
                        if (bean.getGender()!=null){
                            // Any gender other than "MAN" is shown as female.
                            if ("MAN".equals(bean.getGender())) {
                                tvSex.setText("男/0岁");
                            } else {
                                tvSex.setText("女/0岁");
                            }
                        }
                    }else {
                        // Age in full years from the yyyy-MM-dd birthday.
                        int age = DateUtils.getAge(bean.getBirthday(), "yyyy-MM-dd");
                        if (bean.getGender()!=null){
                            if ("MAN".equals(bean.getGender())) {
                                tvSex.setText( "男/"+age+"岁");
                            } else {
                                tvSex.setText( "女/"+age+"岁");
                            }
                        }
                    }
                    // A null history leaves its field unchanged. Otherwise every [ and ] is
                    // removed from the value's string form, so a list printing as [a, b] shows as
                    // a, b.
                    if (bean.getPastHistory() != null) {
                        tvJi.setText(bean.getPastHistory().toString().replaceAll("\\[", "").replaceAll("]", ""));
                    }
                    if (bean.getAllergicHistory() != null) {
                        tvGuo.setText(bean.getAllergicHistory().toString().replaceAll("\\[", "").replaceAll("]", ""));
                    }
                    if (bean.getObstericalHistory() != null) {
                        tvHun.setText(bean.getObstericalHistory().toString().replaceAll("\\[", "").replaceAll("]", ""));
                    }
                    if (bean.getFamilyHistory() != null) {
                        tvJia.setText(bean.getFamilyHistory().toString().replaceAll("\\[", "").replaceAll("]", ""));
                    }
                    if (bean.getPersonalHabit() != null) {
                        tvGe.setText(bean.getPersonalHabit().toString().replaceAll("\\[", "").replaceAll("]", ""));
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // The message is shown without an empty check, unlike the other fragments' failure
                // handlers.
                showToast(message);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked() {
        getActivity().finish();
    }
}
