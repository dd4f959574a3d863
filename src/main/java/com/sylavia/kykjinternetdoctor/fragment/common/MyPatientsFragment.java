/*
 * Shows the doctor's patients as a paged list fetched through StaffApi, twenty at a time.
 * setupViews wires the list listeners and requests page 1. The success callback builds the adapter
 * on page 1 and appends on later pages, while the scroll listener asks for the next page when the
 * last row comes to rest on screen. isLoading and pageIndex, shared between the callback and the
 * scroll listener, keep requests from overlapping. Tapping a row opens the patient's detail screen
 * in ContainerActivity, and the top-right icon opens another ContainerActivity screen.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.PatientListAdapter2;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.service.StaffApi;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;

/**
 * 所有患者列表
 */
public class MyPatientsFragment extends BaseFragment
    implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

  StaffApi patientsApi;

  @BindView(R.id.no_net_pag) RelativeLayout no_net_pag;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.rightImg) ImageView rightimg;
  @BindView(R.id.lv) ListView lv;
  @BindView(R.id.ll_no_data) LinearLayout llNoData;
  PatientListAdapter2 patientsAdapter;

  //网络返回数据
  PatientsListBean patientsList;

  /**
   * 1-based page number sent to loadStaffList; it grows by one for each extra page and decides
   * whether a response replaces or extends the adapter.
   */
  int pageIndex = 1;
  /**
   * Total number of patients reported by the last response; it is compared with pageIndex * 20 to
   * know when paging is done.
   */
  private int totalCount;
  /**
   * True from the moment a request is sent until either callback runs, so scrolling cannot fire a
   * second page request in the meantime.
   */
  private boolean isLoading;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_patients;
  }

  @Override
  protected void setupViews() {
    title.setText("我的患者");
    rightimg.setVisibility(View.VISIBLE);
    rightimg.setBackgroundResource(R.mipmap.ic_add_white);
    patientsApi = new StaffApi();
    lv.setOnScrollListener(this);
    lv.setOnItemClickListener(this);
    loadPatients();
  }

  private void loadPatients() {
    isLoading = true;
    patientsApi.loadStaffList(getActivity(), pageIndex, 20,
        new StringCallback() {
          @Override public void onSuccess(String str) {
            isLoading = false;
            no_net_pag.setVisibility(View.GONE);
            // The offline banner is already hidden at this point; a null body or a detached
            // fragment (no activity) drops the result without touching the list.
            if (str == null || getActivity() == null) {
              return;
            }
            patientsList = MyApplication.getInstance().getGson().fromJson(str, PatientsListBean.class);
            totalCount = patientsList.getTotalElements();

            // Page 1 creates a new adapter so a refresh starts from scratch; later pages append,
            // which relies on the page-1 adapter already existing.
            if (pageIndex > 1) {
              patientsAdapter.addItems(patientsList.getContent());
            } else if (pageIndex == 1) {
              patientsAdapter = new PatientListAdapter2(getActivity(), patientsList.getContent());
              lv.setAdapter(patientsAdapter);
            }
            // Decided from the adapter's whole count, so an empty later page still shows the list
            // if earlier pages had rows.
            if (patientsAdapter.getCount() == 0) {
              llNoData.setVisibility(View.VISIBLE);
              lv.setVisibility(View.GONE);
            } else {
              lv.setVisibility(View.VISIBLE);
              llNoData.setVisibility(View.GONE);
            }
          }

          @Override public void onFail(String error) {
            isLoading = false;
            // With no connection the offline page is shown, and its refresh_net button re-runs
            // loadPatients with the same pageIndex; otherwise the error is toasted and the
            // empty-state view is shown.
            if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
              no_net_pag.setVisibility(View.VISIBLE);
            } else {
              showToast(error);
              no_net_pag.setVisibility(View.GONE);
              llNoData.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  @OnClick({ R.id.back, R.id.rightImg, R.id.refresh_net }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        getActivity().finish();
        break;
      case R.id.rightImg:
        Bundle bundle = new Bundle();
        bundle.putInt("container_key", 1013);
        launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
        break;
      case R.id.refresh_net:
        loadPatients();
        break;
      default:
        break;
    }
  }

  @Override protected boolean isEventBusEnabled() {
    return false;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PatientsListBean.ContentBean cb = (PatientsListBean.ContentBean) patientsAdapter.getItem(position);
    Bundle bundle = new Bundle();
    bundle.putString("photo", cb.getAvatar());
    bundle.putString("name", cb.getName());
    bundle.putString("age",
        cb.getBirthday() != null ? String.valueOf(DateUtils.getAge(cb.getBirthday(), "yyyy-MM-dd")) : "0");
    // Any gender other than exactly MAN, including null, is passed on as LADY.
    if ("MAN".equals(cb.getGender())) {
      bundle.putString("sex", "MAN");
    } else {
      bundle.putString("sex", "LADY");
    }
    bundle.putString("patientId", cb.getId());
    bundle.putString("phoneNum", cb.getPhone());
    bundle.putInt("container_key", 2000);
    startActivity(new Intent(getActivity(), ContainerActivity.class).putExtras(bundle));
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Fires only when scrolling stops with the last row visible; for example, with 20 rows loaded,
    // getLastVisiblePosition() must return 19.
    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
      // Paging stops once the loaded pages can cover the total. With totalCount 45, pages 1 and 2
      // give 40 < 45, so page 3 loads; then 3 * 20 = 60 >= 45 shows the done toast.
      if (pageIndex * 20 >= totalCount) {
        showToast("数据已经加载完毕");
      } else if (!isLoading) {
        pageIndex++;
        loadPatients();
      }
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }
}
