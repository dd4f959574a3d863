/*
 * Lets the user pick a count from 1 to 30 on a wheel and passes the chosen label to an
 * OnPickListener. The constructor fills the list, attaches it to the wheel through
 * ListWheelAdapter, and moves the wheel to the caller's starting value. The sure button reads the
 * wheel's current position directly.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class MedicalDialog extends BasePopup {

    public interface OnPickListener {
        void onSelected(String result);

        void cancel();
    }

    @BindView(R.id.wv_num)
    WheelView wvNum;

    OnPickListener listener;
    List<String> items = new ArrayList<>();
    private String selected;
    private int initialIndex;

    public MedicalDialog(Activity activity,int index) {
        super(activity);
        initialIndex=index;
        setupWheel();
    }

    private void setupWheel() {
        // Builds 30 labels, for i from 1 through 30, each followed by the unit suffix, so position
        // p holds the label for p + 1.
        for (int i = 1; i < 31; i++) {
            items.add(i + "次");
        }
        wvNum.setAdapter(new ListWheelAdapter(items));
        wvNum.setCyclic(false);
        // index is one-based, so 5 selects position 4, which holds the label for 5. An index of 0
        // also selects position 0.
        if(initialIndex==0){
            wvNum.setCurrentItem(0);
        }else{
            wvNum.setCurrentItem(initialIndex-1);
        }


        wvNum.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected = items.get(index);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_medical;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 3);
        setWidth(screenWidth);
        return null;
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        // Neither button dismisses the popup, so closing is left to the listener or the caller.
        // With no listener set, a click does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.sure:
                if (listener != null) {
                    listener.onSelected(items.get(wvNum.getCurrentItem()));
                }
                break;
        }
    }

    private class ListWheelAdapter implements WheelAdapter {
        List<String> items;

        public ListWheelAdapter(List<String> list) {
            // Holds the same list as the popup, not a copy.
            items = list;
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
