/*
 * Shows a list of registration days, each with a label and a morning and an afternoon button, and
 * remembers one chosen half-day for the whole list. SlotViewHolder.initViews stores the row's
 * three views in adapter fields that bindView then reads, so it must have run for a view before
 * that view is bound. A tap reports the day's date and MORNING or AFTERNOON to the registered
 * listener, records the choice under the single "key" entry, and redraws every row so the earlier
 * highlight clears.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.fragment.review.RegistrationOutPat;

import java.util.ArrayList;
import java.util.HashMap;

public class AppointmentSlotAdapter extends BaseListAdapter {

    /**
     * Day entries indexed by list position; the stored selection refers to positions, so
     * reordering this list moves the highlight to another day.
     */
    ArrayList<RegistrationOutPat.RegistrationDayItem> items ;
    private SlotSelectListener listener ;
    TextView morningView ;
    TextView afternoonView ;
    TextView summaryView ;

    // "key" -> selected position followed by "am" or "pm"
    private HashMap<String,String> selections ;




    /**
     * Keeps the given list by reference and starts with an empty selection map, so no row is
     * highlighted at first.
     */
    public AppointmentSlotAdapter(ArrayList items,Activity con) {
        this.items = items ;
        this. selections = new HashMap<>() ;
    }


    public interface SlotSelectListener {
        void onSlotSelected(String date, String period) ;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_appointment_time;
    }

    @Override
    protected void bindView(int position, View view, BaseViewHolder2 holder) {


        // A non-empty label is shown with spaces put around each slash, e.g. "A/B" becomes "A /
        // B"; an empty label clears text left over from a recycled row.
        if(!items.get(position).getLabel().isEmpty() || items.get(position).getLabel().contains("/")) {
            summaryView.setText(items.get(position).getLabel().replace("/"," / "));
        }else {
            summaryView.setText("");
        }




        // A row is highlighted when the stored value is its position followed by "am" or "pm";
        // a value containing "pm" highlights afternoon, any other value highlights morning.
        if(!selections.isEmpty() && (selections.get("key").equals(position+"am") || selections.get("key").equals(position+"pm"))) {
            if(!selections.get("key").contains("pm")) {
                morningView.setTextColor(Color.WHITE);
                afternoonView.setTextColor(context.getResources().getColor(R.color.text_color2));
                afternoonView.setBackground(context.getResources().getDrawable(R.drawable.button_white_stroke));
                morningView.setBackground(context.getResources().getDrawable(R.drawable.button_ok_green_bg));

            }else {
                afternoonView.setBackground(context.getResources().getDrawable(R.drawable.button_ok_green_bg));
                afternoonView.setTextColor(Color.WHITE);
                morningView.setTextColor(context.getResources().getColor(R.color.text_color2));
                morningView.setBackground(context.getResources().getDrawable(R.drawable.button_white_stroke));

            }
        }else {
            // Rows other than the selected one get both buttons reset to the plain style, which
            // also clears highlight styling left on a recycled view.
            morningView.setTextColor(context.getResources().getColor(R.color.text_color2));
            afternoonView.setTextColor(context.getResources().getColor(R.color.text_color2));
            afternoonView.setBackground(context.getResources().getDrawable(R.drawable.button_white_stroke));
            morningView.setBackground(context.getResources().getDrawable(R.drawable.button_white_stroke));
        }



        // The listeners capture this bind's position, and each redraw rebinds them with the row's
        // current position.
        afternoonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener!=null) {
                    // The listener hears of the tap before the map changes; with no listener the
                    // choice is still stored and drawn.
                    listener.onSlotSelected(items.get(position).getDate(), "AFTERNOON");
                }

                // Overwriting the single "key" entry keeps only one selection across the list;
                // e.g. tapping afternoon on row 2 stores "2pm" and the full redraw moves the
                // highlight there.
                selections.put("key",position+"pm") ;
                notifyDataSetChanged();

            }
        });

        morningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener!=null) {
                    listener.onSlotSelected(items.get(position).getDate(), "MORNING");
                }

                selections.put("key",position+"am") ;
                notifyDataSetChanged();

            }
        });




    }



    /**
     * Taps made before a listener is set are stored and drawn but not reported.
     */
    public void setSlotListener(SlotSelectListener listener) {
        this.listener = listener ;
    }

    @Override
    protected ArrayList getDataList() {
        return items ;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new SlotViewHolder() ;
    }


    /**
     * Writes into the outer adapter's shared view fields instead of keeping its own references.
     */
    class SlotViewHolder extends BaseViewHolder2 {
        @Override
        public void initViews(View convertView) {
            morningView = convertView.findViewById(R.id.morning);
            afternoonView = convertView.findViewById(R.id.afternoon);
            summaryView = convertView.findViewById(R.id.time_summary);
        }
    }
}
