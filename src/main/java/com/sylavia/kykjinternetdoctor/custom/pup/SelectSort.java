/*
 * Shows a popup list of option labels chosen by an integer type and reports the tapped label to a
 * SortListener. The constructor stores the type and calls setupList. setupList picks the labels,
 * wraps each one in a map under key "txt" for a SimpleAdapter, and installs a row click handler.
 * On a tap the handler either forwards the raw label or passes it to dispatchStatus, which maps
 * the label to a status string and calls onFilterSelected or onSortSelected by mode. The close
 * view reports onCancel.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * setListener must be called before any tap for a callback to fire; the click handler and the
 * close button skip all callbacks while listener is null.
 */
public class SelectSort extends BasePopup {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Row data behind the adapter, in display order; each map holds one entry from key "txt" to a
     * label.
     */
    private ArrayList<Map<String, Object>> items;
    private SimpleAdapter adapter;
    /**
     * Chooses both the label set in setupList and the callback route in the click handler. A value
     * outside 1 to 8 gets the default two labels, and a tap on it sends no callback before
     * dismissing.
     */
    private int type;
    private SelectSort.SortListener listener;

    public SelectSort(Activity context, int type) {
        super(context);
        // type must be set before setupList runs, because setupList switches on it; setupList also
        // uses lv, so the bound views must already be set when super returns.
        this.type = type;
        items = new ArrayList<>();
        setupList();
    }

    // 把列表文字换成状态值后回调，mode为1时走筛选回调
    private void dispatchStatus(int mode, String s) {
        // Several labels map to comma-joined lists of states, for example "问诊中" to
        // "RECEIVED,PAYED", and two labels may share a state. "已完成2" and "已完成3" are never shown as
        // rows; the click handler substitutes them for "已完成" so that one label can yield different
        // states. A label with no case leaves status at its starting value, and that value is
        // still sent.
        String status = "";
        switch (s) {
            case "网络门诊":
                status = "CONSULT";
                break;
            case "免费义诊":
                status = "CONSULT_FREE";
                break;
            case "问诊中":
                status = "RECEIVED,PAYED";
                break;
            case "已逾期":
                status = "OVER_TIME";
                break;
            case "已完成":
                status = "DOCTOR_COMPLETED,AUTO_COMPLETED";
                break;
            case "已退款":
                status = "REFUNDED";
                break;
            case "未签章":
                status = "CREATED";
                break;
            case "待审方":
                status = "SIGNED";
                break;
            case "未通过":
                status = "REJECTED";
                break;
            case "未付款":
                status = "CREATED";
                break;
            case "已完成2":
                status = "AUDITED,PAYED,PUSH_FAILED,PUSH_SUCCEED,SHIPPED,REFUNDED";
                break;
            case "已过期":
                status = "EXPIRED";
                break;
            case "自助电子处方":
                status = "E_PRESCRIPTION";
                break;
            case "互联网复诊处方":
                status = "STANDARD_PRESCRIPTION";
                break;
            case "处方订单":
                status = "PRESCRIPTION";
                break;
            case "复诊":
                status = "RETURN_VISIT";
                break;
            case "复诊处方":
                status = "RETURN_VISIT_PRESCRIPTION";
                break;
            case "已取消":
                status = "CANCEL";
                break;
            case "标准服务包":
                status = "PLATFORM";
                break;
            case "自定义服务包":
                status = "CUSTOM";
                break;
            case "进行中":
                status = "PAYED";
                break;
            case "已完成3":
                status = "FINISHED";
                break;
            case "已作废":
                status = "INVALID";
                break;

        }
        // Precondition: listener is non-null; every caller in this class checks this before
        // calling.
        if (mode == 1) {
            listener.onFilterSelected(status);
        } else {
            listener.onSortSelected(status);
        }
    }

    private void setupList() {

        // Default labels, used for any type that has no case below.
        String[] strings = {"网络门诊", "免费义诊"};
        switch (type) {
            case 1:
                // The role is read from shared preferences on each call. A missing role reads as
                // empty and counts as not "nurse", so those users also see "复诊".
                if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
                    strings = new String[]{"网络门诊", "免费义诊"};
                } else {
                    strings = new String[]{"网络门诊", "免费义诊", "复诊"};
                }
                break;
            case 2:
                strings = new String[]{"问诊中", "已逾期", "已完成", "已退款"};
                break;
            case 3:
                strings = new String[]{"自助电子处方", "互联网复诊处方", "复诊处方"};
                break;
            case 4:
                strings = new String[]{"未签章", "待审方", "未通过", "已完成", "已过期", "已作废"};
                break;
            case 5:
                strings = SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse") ? new String[]{"网络门诊", "免费义诊"} : new String[]{"网络门诊", "免费义诊"};
                break;
            case 6:
                strings = new String[]{"已完成", "已逾期"};
                break;
            case 7:
                strings = new String[]{"标准服务包", "自定义服务包"};
                break;

            case 8:
                strings = new String[]{"进行中", "已完成", "已退款"};
                break;
        }
        String[] from = {"txt"};
        int[] to = {R.id.tx};
        // One map per label, so a row's position equals the label's index in strings.
        for (int i = 0; i < strings.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put(from[0], strings[i]);
            items.add(item);
        }
        // The adapter copies the "txt" value of each map into the R.id.tx view of an lv_item_sort
        // row.
        adapter = new SimpleAdapter(activity,
                items,
                R.layout.lv_item_sort,
                from,
                to);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The label is read back from the tapped row's view rather than looked up in items by
            // position.
            TextView tv1 = view.findViewById(R.id.tx);
            // Recolours the tapped row's text; notifyDataSetChanged then asks the list to rebind
            // its rows.
            tv1.setTextColor(activity.getResources().getColor(R.color.gray_333));
            adapter.notifyDataSetChanged();
            if (listener != null) {
                // Types 1, 3, 5 and 7 report filters and types 2, 4, 6 and 8 report sorts. Types 1
                // and 2 also send the raw label before the status.
                switch (type) {
                    case 1:
                        listener.onFilterSelected(tv1.getText().toString());
                        dispatchStatus(1, tv1.getText().toString());
                        break;
                    case 2:
                        listener.onSortSelected(tv1.getText().toString());
                        dispatchStatus(2, tv1.getText().toString());
                        // Type 2 dismisses and returns here, so the shared dismiss after the
                        // switch does not run a second time.
                        dismiss();
                        return;
                    case 6:
                        dispatchStatus(2, tv1.getText().toString());
                        break;
                    case 4:
                        // Under type 4, "已完成" is rerouted to key "已完成2". That key gives the state
                        // list from AUDITED through REFUNDED, not the completion states that type
                        // 6 gets for the same label.
                        if (tv1.getText().toString().equals("已完成")) {
                            dispatchStatus(2, "已完成2");
                        } else {
                            dispatchStatus(2, tv1.getText().toString());
                        }
                        break;
                    case 3:
                        dispatchStatus(1, tv1.getText().toString());
                        break;
                    case 5:
                        dispatchStatus(1, tv1.getText().toString());
                        break;
                    case 7:
                        dispatchStatus(1, tv1.getText().toString());
                        break;
                    case 8:
                        // Under type 8, "已完成" becomes "已完成3", which maps to FINISHED.
                        if (tv1.getText().toString().equals("已完成")) {
                            dispatchStatus(2, "已完成3");
                        } else {
                            dispatchStatus(2, tv1.getText().toString());
                        }
                        break;
                }
            }
            // Reached for every type except 2, whether or not a listener is set.
            dismiss();
        });
    }

    @OnClick({R.id.tv})
    public void OnClick(View v) {
        // Only the close view is wired to this handler; it reports onCancel when a listener exists
        // and dismisses either way.
        switch (v.getId()) {
            case R.id.tv:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lv_sort;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Full screen width, with height sized to fit the list content.
        setWidth(screenWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return null;
    }

    public void setListener(SelectSort.SortListener listener) {
        this.listener = listener;
    }

    /**
     * Despite their names, the position parameters receive label or status text, not a row index.
     */
    public interface SortListener {
        void onCancel();

        void onSortSelected(String position);

        void onFilterSelected(String position);
    }
}
