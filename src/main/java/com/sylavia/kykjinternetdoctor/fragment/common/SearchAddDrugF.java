/*
 * Lets the user search for medicines and page through the results in a ListView, with drugs
 * already chosen marked. setupViews creates the shared drugs list and selection maps, hands them
 * to AddDrugAdapter, starts the first load and installs the keyboard search action. A search from
 * that action or from right_tx resets pageNum, increments searchGeneration and clears drugs before
 * loadDrugs fetches page 1. Each accepted response appends to drugs and advances pageNum, and the
 * adapter's onLastItemBound callback asks for more while pageNum does not exceed totalPages.
 * onResume refills the selection maps from DrugUseCache, and the parcel button shows the chosen
 * names in a ParcelDrug popup.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.AddDrugAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.AddDrug;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.custom.pup.ParcelDrug;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LoadingDialogManager;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAddDrugF extends BaseFragment implements AddDrugAdapter.AddDrugListListener {
    private AddDrugAdapter adapter;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.parcel)
    ImageView parcel;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.what_drug)
    TextView what_drug;
    /**
     * Next page to request, starting at 1; loadDrugs sends it and an accepted response advances it
     * by one.
     */
    private int pageNum = 1;
    /**
     * Page count from the last accepted response; onLastItemBound compares pageNum with it to
     * decide whether to load more.
     */
    private int totalPages;
    private String organizationCode;
    /**
     * Rebuilt from the keys of selectedDrugs every time the parcel button is pressed.
     */
    private ArrayList<String> selectedNames;
    /**
     * Keyed by drug name with empty-string values; only the keys are read, so each name appears at
     * most once.
     */
    private HashMap<String, Object> selectedDrugs;
    /**
     * Shared with the adapter; onResume sets each cached medicine id to true here.
     */
    private HashMap<String, Boolean> selectedIds;

    /**
     * Trimmed search text; it stays null until a search is made, so the first load from setupViews
     * passes a null keyword.
     */
    private String keyword;
    private String orderTypeCode;
    /**
     * Incremented on every new search; each request captures it so that a response belonging to an
     * older search is ignored.
     */
    private int searchGeneration;
    /**
     * True while a request for the current search is outstanding; onLastItemBound does nothing
     * while it is set.
     */
    private boolean loading;
    /**
     * The same list instance the adapter reads, so results are added and cleared in place and the
     * list is never replaced.
     */
    private ArrayList<AddDrug.ContentBean> drugs;

    /**
     * Requests page pageNum for the current keyword and orderTypeCode, with organizationId read
     * from shared preferences at call time.
     */
    private void loadDrugs() {
        // Captured so the callbacks can tell whether a newer search began while the request was in
        // flight. For example, a request made at generation 2 whose reply arrives after a new
        // search raised it to 3 returns without touching drugs or loading.
        final int generation = this.searchGeneration;
        this.loading = true;
        String organizationId = SharedPrefsUtil.getPrefs().getString("organizationId", "");
        DoctorApiClient.getInstance().searchMedicines(getContext(), this.keyword, this.orderTypeCode, organizationId, new RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (generation != SearchAddDrugF.this.searchGeneration) {
                    return;
                }
                SearchAddDrugF.this.loading = false;
                SearchAddDrugF.this.no_net_pag.setVisibility(View.GONE);
                AddDrug addDrug = MyApplication.getInstance().getGson().fromJson(response.toString(), AddDrug.class);
                // Results are appended, so pages build up in order; drugs is emptied only when a
                // new search starts.
                SearchAddDrugF.this.drugs.addAll(addDrug.getContent());
                SearchAddDrugF.this.adapter.setListener(SearchAddDrugF.this);
                SearchAddDrugF.this.totalPages = addDrug.getTotalPages();
                LogUtil.logError(SearchAddDrugF.this.className, "onSuccess: " + SearchAddDrugF.this.pageNum + "\n" + addDrug.getTotalPages());
                // pageNum is the page just fetched. With totalPages 3, fetching page 3 gives 3 <=
                // 3, so pageNum becomes 4 and the list refreshes; the next onLastItemBound then
                // sees 4 > 3 and toasts. The toast branch here runs when a reply reports fewer
                // pages than the one requested, such as totalPages 0 for an empty result.
                if (SearchAddDrugF.this.pageNum <= addDrug.getTotalPages()) {
                    SearchAddDrugF.this.pageNum++;
                    SearchAddDrugF.this.adapter.notifyDataSetChanged();
                } else if (SearchAddDrugF.this.pageNum > addDrug.getTotalPages()) {
                    SearchAddDrugF.this.showToast("数据已全部加载完毕");
                }
                LogUtil.logError(SearchAddDrugF.this.className, "onSuccess: searchDrug" + response.toString());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // loading is cleared only for the current search; a failure from an older search
                // leaves it alone but still updates the no-network page.
                if (generation == SearchAddDrugF.this.searchGeneration) {
                    SearchAddDrugF.this.loading = false;
                }
                // Without a connection the no-network page is shown; otherwise the failure message
                // is toasted and that page is hidden.
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    SearchAddDrugF.this.no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    SearchAddDrugF.this.showToast(message);
                    SearchAddDrugF.this.no_net_pag.setVisibility(View.GONE);
                }
                LogUtil.logError(SearchAddDrugF.this.className, "onFails_s: " + message);
            }
        }, this.pageNum);
    }

    /**
     * Handles the keyboard action on the title field.
     */
    private void setupSearch() {
        this.title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Any other action, or empty text,
                // returns false and leaves the event to default handling.
                if (actionId != 3 || TextUtils.isEmpty(SearchAddDrugF.this.title.getText().toString())) {
                    return false;
                }
                // Paging is reset and the generation is bumped before drugs is cleared, so any
                // reply still pending for the previous search is discarded.
                SearchAddDrugF.this.pageNum = 1;
                SearchAddDrugF.this.searchGeneration++;
                SearchAddDrugF.this.drugs.clear();
                // Setting the adapter again makes the list redraw from the now empty drugs list.
                SearchAddDrugF.this.lv.setAdapter(SearchAddDrugF.this.adapter);
                SearchAddDrugF.this.keyword = SearchAddDrugF.this.title.getText().toString().trim();
                SearchAddDrugF.this.loadDrugs();
                // what_drug is set to 搜索结果, the label onLastItemBound checks before loading
                // further pages.
                SearchAddDrugF.this.what_drug.setText("搜索结果");
                return true;
            }
        });
    }

    /**
     * Clicks on title match no case and fall to default, so they do nothing here.
     */
    @OnClick({R.id.title, R.id.back, R.id.parcel, R.id.right_tx, R.id.refresh_net})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                return;
            case R.id.parcel:
                // Cleared and refilled from the keys of selectedDrugs, so the popup receives the
                // current names with no duplicates.
                this.selectedNames.clear();
                for (Map.Entry<String, Object> entry : this.selectedDrugs.entrySet()) {
                    this.selectedNames.add(entry.getKey());
                }
                ParcelDrug parcelDrug = new ParcelDrug(getActivity(), this.selectedNames);
                CommonUtils.dimBackground(parcelDrug, getActivity());
                // 80 is Gravity.BOTTOM, so the popup is shown at the bottom of the window.
                parcelDrug.showAtLocation(view, 80, 0, 0);
                return;
            case R.id.refresh_net:
                // Retries the current pageNum with the current keyword and does not clear drugs.
                loadDrugs();
                return;
            case R.id.right_tx:
                // Acts only when right_tx reads 搜索, then runs the same reset as the keyboard
                // search; unlike that path, it does not check for empty text.
                if (this.right_tx.getText().toString().equals("搜索")) {
                    this.pageNum = 1;
                    this.searchGeneration++;
                    this.drugs.clear();
                    this.lv.setAdapter(this.adapter);
                    this.keyword = this.title.getText().toString().trim();
                    loadDrugs();
                    this.what_drug.setText("搜索结果");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onLastItemBound() {
        if (this.loading) {
            return;
        }
        // Both labels, 搜索结果 and 常用药品, lead to the same paging check; any other what_drug text
        // loads nothing.
        if (this.what_drug.getText().equals("搜索结果")) {
            if (this.pageNum <= this.totalPages) {
                loadDrugs();
                return;
            } else {
                showToast("数据已全部加载完毕");
                return;
            }
        }
        if (this.what_drug.getText().equals("常用药品")) {
            if (this.pageNum <= this.totalPages) {
                loadDrugs();
            } else {
                showToast("数据已全部加载完毕");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_search_add_drug;
    }

    @Override
    protected void setupViews() {
        this.title.setHint("请输入药品名称或简码搜索");
        // orderTypeCode comes from the host activity's intent extras and is sent with every
        // request.
        this.orderTypeCode = getActivity().getIntent().getExtras().getString("orderTypeCode");
        this.organizationCode = (String) SharedPrefsUtil.getValue(getContext(), "organizationCode", "");
        LoadingDialogManager.getInstance().createDialog(getContext());
        // The transparent text colour hides right_tx's label while the view stays clickable.
        this.right_tx.setTextColor(getResources().getColor(R.color.transparent));
        this.drugs = new ArrayList<>();
        this.selectedNames = new ArrayList<>();
        this.selectedDrugs = new HashMap<>();
        this.selectedIds = new HashMap<>();
        this.adapter = new AddDrugAdapter(this.drugs, this.selectedIds);
        this.lv.setAdapter(this.adapter);
        // First load runs with a null keyword and page 1, before setupSearch installs the search
        // action.
        loadDrugs();
        setupSearch();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<DrugUse> drugUses = DrugUseCache.getInstance().getDrugUses();
        // Closes the search once five drugs are chosen for this organization
        if (drugUses.size() >= 5 && this.organizationCode != null && this.organizationCode.equals("CDSFNETZXYY")) {
            getActivity().finish();
        }
        // parcel is made visible only when the cache holds at least one drug. Putting the same ids
        // and names again on each resume just overwrites the existing keys.
        for (DrugUse drugUse : drugUses) {
            this.parcel.setVisibility(View.VISIBLE);
            this.selectedIds.put(drugUse.getMedicineId(), true);
            this.selectedDrugs.put(drugUse.getName(), "");
        }
        // Refreshes the rows so the adapter re-reads the updated selectedIds.
        this.adapter.notifyDataSetChanged();
    }
}
