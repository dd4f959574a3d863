/*
 * Lets the user search the INSPECTION catalog page by page, tick items and return the ticked ids
 * and names to the caller. setupViews loads preselected ids from the "ids" extra into a map that
 * SelectAdapter reads. The adapter's select callback keeps two parallel lists, one of ids and one
 * of names. A scroll listener drives paging and loads the next page only when the list rests on
 * its last row and no request is running. Saving puts both lists into the result intent as JSON
 * and closes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.SelectAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.SelectItemBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddProjectF extends BaseFragment {

  @BindView(R.id.blank_page) TextView blank_page;
  @BindView(R.id.no_net_pag) RelativeLayout no_net_pag;
  @BindView(R.id.lv) ListView lv;
  @BindView(R.id.tv_tint) TextView tv_tint;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.right_tx) TextView rightTx;

  /**
   * Sent with every page request; it stays empty until a search is run.
   */
  private String keyword = "";
  /**
   * Starts at 1 and is compared with totalPages; a failed load steps it back so the same page is
   * retried.
   */
  private int pageNo = 1;
  /**
   * Set while a request is in flight, so the scroll listener does not start a second one.
   */
  private boolean isLoading;
  private String projectType = "INSPECTION";
  SelectAdapter projectAdapter;
  private ArrayList<SelectItemBean.ContentBean> items;
  private int totalPages;
  /**
   * Maps preselected ids to "true"; the adapter reads it to mark items.
   */
  HashMap selectedIds;
  private List selectedIdList;
  private List<String> selectedNames;

  private void loadProjects() {
    isLoading = true;
    // Pages are appended to items, so callers clear items first when they want a fresh list.
    DoctorApiClient.getInstance().getCatalogItems(getContext(), projectType,
            keyword, pageNo, new RequestCallback() {
      @Override public void onSuccess(int code, String json) {
        isLoading = false;
        no_net_pag.setVisibility(View.GONE);
        SelectItemBean projectBean = MyApplication.getInstance().getGson().fromJson(json.toString(), SelectItemBean.class);
        totalPages = projectBean.getTotalPages();
        // Visibility depends only on the size of the page just received.
        blank_page.setVisibility(projectBean.getContent().size() == 0 ? View.VISIBLE : View.INVISIBLE);
        items.addAll(projectBean.getContent());
        projectAdapter.notifyDataSetChanged();
      }

      @Override public void onFailure(int code, String msg) {
        isLoading = false;
        // Example: a failed load of page 3 sets pageNo back to 2, so the next scroll to the bottom
        // requests page 3 again; pageNo never goes below 1.
        if (pageNo > 1) {
          pageNo--;
        }
        // With no network the offline page is shown; any other failure shows the message and the
        // blank page.
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
          no_net_pag.setVisibility(View.VISIBLE);
        } else {
          showToast(msg);
          no_net_pag.setVisibility(View.GONE);
          blank_page.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void initList() {
    setSearchListener();
    selectedNames = new ArrayList<>();
    items = new ArrayList();
    // Starts empty: the adapter's first bind reports each preselected item of the list to the
    // listener below, and a toggle after that adds or removes it.
    selectedIdList = new ArrayList();
    loadProjects();
    // The adapter shares items and selectedIds, so appending to items and calling
    // notifyDataSetChanged refreshes it.
    projectAdapter = new SelectAdapter(items, selectedIds);
    lv.setAdapter(projectAdapter);
    projectAdapter.setListener(new SelectAdapter.OnItemSelectListener() {
      @Override public void onItemSelected(String id, String name, Boolean isSelected) {
        if (isSelected) {
          selectedIdList.add(id);
          selectedNames.add(name);
        } else {
          // remove(Object) drops the first equal entry, and ids and names are removed
          // independently.
          selectedIdList.remove(id);
          selectedNames.remove(name);
        }
      }
    });
    setScrollListener();
  }

  private void setScrollListener() {
    lv.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the last row visible.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
          // Example: with totalPages 3 and pageNo 3 this shows the toast instead of loading.
          if (pageNo >= totalPages) {
            showToast("数据已经加载完毕");
          } else if (!isLoading) {
            pageNo++;
            loadProjects();
          }
        }
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });
  }

  private void searchProjects() {
    // On this screen title is the search box, and its text becomes the keyword.
    keyword = title.getText().toString();
    if (TextUtils.isEmpty(keyword)) {
      showToast("请输入搜索内容");
      return;
    }
    // Restarts from the first page for a new keyword.
    pageNo = 1;
    loadProjects();
  }

  @Override protected void setupViews() {

    selectedIds = new HashMap<>();
    // Expects "ids" to hold a JSON array; each element, as Gson decodes it, becomes a key in
    // selectedIds.
    ArrayList cache = MyApplication.getInstance().getGson().fromJson(getActivity().getIntent().getExtras().getString("ids"), ArrayList.class);
    for (Object s : cache) {
      selectedIds.put(s, "true");
    }
    title.setHint("请输入检验检查项目搜索");
    tv_tint.setText("常用检验检查项目");
    rightTx.setText("保存");
    blank_page.setText("暂无项目");
    blank_page.setVisibility(View.INVISIBLE);
    initList();
  }

  private void setSearchListener() {
    title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the search IME action with non-empty text; other actions return false and
        // get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(title.getText().toString())) {
          items.clear();
          searchProjects();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f_search_pat;
  }

  @OnClick({ R.id.iv_back, R.id.right_tx, R.id.searchIcon }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        getActivity().finish();
        break;
      case R.id.right_tx:
        Intent intent = new Intent();
        // Both lists are sent as JSON arrays under "result" and "resultTxt", in the order items
        // were ticked.
        String ids = MyApplication.getInstance().getGson().toJson(selectedIdList);
        String names = MyApplication.getInstance().getGson().toJson(selectedNames);
        LogUtil.logError("ids",ids);
        intent.putExtra("result",ids);
        intent.putExtra("resultTxt",names);
        getActivity().setResult(Activity. RESULT_OK, intent);
        getActivity().finish();
        break;
      case R.id.searchIcon:
        // Searches with the box text from the first page, replacing items for a non-empty query.
        if (!TextUtils.isEmpty(title.getText().toString())) {
          items.clear();
        }
        searchProjects();
        break;
    }
  }
}
