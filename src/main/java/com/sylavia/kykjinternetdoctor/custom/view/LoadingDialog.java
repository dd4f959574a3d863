/*
 * Builds a loading dialog from the dialog_loading layout and MyDialogStyle, configured through a
 * Builder that sets the tip message and whether it can be cancelled.
 */
package com.sylavia.kykjinternetdoctor.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;

public class LoadingDialog extends Dialog{


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects options; each build call inflates a fresh layout and returns a new dialog. Defaults
     * are message shown and not cancelable, and canceledOnTouchOutside stays false because no
     * setter changes it.
     */
    public static class Builder{
        private Context context;
        private boolean showMessage = true;
        private String message;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog build(){
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle);
            TextView messageView = (TextView)layout.findViewById(R.id.tipTextView);
            // When showMessage is true but message is null, the text from the layout itself is
            // kept; when showMessage is false the tip view is removed from layout with GONE.
            if (showMessage){
                if (message != null) {
                    messageView.setText(message);
                }
            }else {
                messageView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(layout);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return loadingDialog;
        }
    }
}
