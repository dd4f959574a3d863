/*
 * Two-button hint popup whose title can be replaced by a given message. Cancel dismisses. Confirm
 * calls the ClearListener and then the ConfirmListener, each only if set, and does not itself
 * dismiss the popup.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

public class DialogHint extends BasePopup {
    @BindView(R.id.title)
    TextView tit;

    String hintText;
    ClearListener clearListener;
    private ConfirmListener confirmListener;

    public DialogHint(Activity activity) {
        super(activity);
        // This constructor leaves the layout's own title in place.
        hintText = "";
    }

    public DialogHint(Activity activity, String hintText) {
        super(activity);
        this.hintText = hintText;
        // showHint runs right after super(activity), so the title view must already be bound. A
        // null hintText throws here because showHint calls length() on it.
        showHint();
    }

    private void showHint() {
        // An empty hint keeps the layout's own title.
        if (hintText.length() != 0) {
            tit.setText(hintText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // clear runs before onConfirm, so a confirm handler sees whatever state clear
                // left.
                if (clearListener != null) {
                    clearListener.clear();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    public interface ClearListener {
        void clear();
    }
}
