/*
 * Shows the about-us page: setupViews sets the title from a string resource and loads a fixed web
 * page into the BrowserLayout's web view, and tapping the back view finishes the host activity. It
 * opts out of EventBus, so BaseFragment never registers it.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class AboutF extends BaseFragment {


  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.back)
  RelativeLayout back;
  @BindView(R.id.mo_ywqmodule_btn_reload)
  BrowserLayout browserLayout;

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f_text_page;
  }

  @Override
  protected void setupViews() {
    title.setText(getResources().getString(R.string.about_us));
    browserLayout.getWebView(getActivity()).loadUrl("https://help-feedback.example/aboutUs.html");
  }


  @OnClick(R.id.back)
  public void onViewClicked(View view) {
    if(view.getId() == R.id.back){
      getActivity().finish();
    }
  }
}
