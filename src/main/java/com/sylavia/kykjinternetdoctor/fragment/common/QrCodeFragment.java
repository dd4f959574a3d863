/*
 * Fills a QR-code business card screen from an AccountInfoBean passed as the host activity's
 * "data" extra: name, title and department, organization, avatar and QR image. setupViews reads
 * the bound view fields, so binding must have run before it; the back layout just closes the
 * activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.custom.view.RoundImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

public class QrCodeFragment extends BaseFragment {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_job)
  TextView tvJob;
  @BindView(R.id.tv_hospital)
  TextView tvHospital;
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.riv_photo)
  RoundImageView rivPhoto;
  AccountInfoBean accountInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_qr_code;
  }

  @Override
  protected void setupViews() {
    title.setText("二维码名片");
    // The host intent must carry extras; a missing "data" entry leaves accountInfo null and every
    // view keeps its layout defaults.
    accountInfo = getActivity().getIntent().getExtras().getParcelable("data");
    if (accountInfo != null) {
      if (accountInfo.getAvatar() != null) {
        RequestBuilder<Drawable> builder = Glide.with(getActivity()).load(accountInfo.getAvatar());
        builder.apply(ImageLoader.placeholderOptions(R.mipmap.ic_head_default));
        builder.into(rivPhoto);
      }

      tvName.setText(accountInfo.getRealName());
      // Joins title and department with a bar, e.g. "X" and "Y" show as "X|Y".
      tvJob.setText(accountInfo.getPositionalTitleText() + "|" + accountInfo.getDepartmentText());
      tvHospital.setText(accountInfo.getOrganizationText());
      // The QR image is loaded by Glide only when a value is present, and unlike the avatar no
      // placeholder is set for it.
      if (accountInfo.getMicroAppQRCode() != null) {
        Glide.with(getActivity()).load(accountInfo.getMicroAppQRCode()).into(ivQrCode);
      }
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @OnClick(R.id.layout_back)
  public void onViewClicked() {
    getActivity().finish();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
