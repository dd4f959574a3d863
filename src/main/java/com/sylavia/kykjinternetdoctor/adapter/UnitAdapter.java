/*
 * Shows one row per unit conversion, keeps one of them selected and reports choices to a listener.
 * Selection lives in the caller-supplied selectedStates list, where selectUnit marks every index 1
 * and the chosen one 2 and then redraws; bindView styles each row from that list. A non-empty
 * selectedUnit selects the matching row the first time it is bound and is then cleared, and a list
 * holding a single unit selects and reports it on bind. Clicking a row selects it and passes its
 * unit and text to the listener.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.UnitBean;

import java.util.ArrayList;

public class UnitAdapter extends BaseListAdapter {

    private ArrayList<UnitBean.UnitConversionBean>unitConversions;
    private ArrayList<Integer>selectedStates;//1表示可供选择，2表示当前被选中
    private OnUnitSelectedListener unitListener;
    private String selectedUnit;//默认选中的单位
    /**
     * selectedStates is held by reference and written through selectUnit, so it needs at least as
     * many entries as unitConversions, and the caller sees the changes.
     */
    public UnitAdapter(ArrayList<UnitBean.UnitConversionBean>unitConversions,ArrayList<Integer>selectedStates,String selectedUnit){
        this.unitConversions=unitConversions;
        this.selectedStates=selectedStates;
        this.selectedUnit=selectedUnit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_medicine_unit;
    }

    @Override
    public void bindView(final int position, View v, BaseViewHolder2 holder) {
        final UnitBean.UnitConversionBean unitConversionBean=unitConversions.get(position);
        unitText.setText(unitConversions.get(position).getUnitText());
        // Clearing selectedUnit makes the default apply only once. Example: units [A,B] with
        // default B; binding index 1 sets the states to [1,2] and empties selectedUnit.
        if (!TextUtils.isEmpty(selectedUnit)&&unitConversions.get(position).getUnitText().equals(selectedUnit)){
            selectUnit(position);
            selectedUnit="";
        }
        // State 2 gets the choose_off drawable with gray text, any other value choose_on with blue
        // text; a null entry would fail on unboxing.
        if (selectedStates.get(position)==2){
            unitText.setBackground(this.context.getResources().getDrawable(R.drawable.cqt_unit_choose_off));
            unitText.setTextColor(this.context.getResources().getColor(R.color.gray_9ca8a8));
        }else{
            unitText.setBackground(this.context.getResources().getDrawable(R.drawable.cqt_unit_choose_on));
            unitText.setTextColor(this.context.getResources().getColor(R.color.blue_0082C4));
        }
        // Runs on each bind of the only row, so the listener may be told about the same unit more
        // than once.
        if (unitConversions.size()==1){
            selectUnit(position);
            if (unitListener!=null){
                unitListener.onUnitSelected(unitConversions.get(position).getUnit(),unitConversions.get(position).getUnitText());
            }
        }

        unitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUnit(position);
                if (unitListener!=null){
                    unitListener.onUnitSelected(unitConversions.get(position).getUnit(),unitConversions.get(position).getUnitText());
                }

            }
        });
    }

    /**
     * Example: with three units, selecting index 1 leaves the states as [1,2,1].
     */
    private void selectUnit(int position) {
        for (int i=0;i<unitConversions.size();i++){
            selectedStates.set(i,1);//1表示可供选择
        }
        selectedStates.set(position,2);//当前被选中
        notifyDataSetChanged();
    }

    public interface OnUnitSelectedListener{
        void onUnitSelected(String unit,String unitText);
    }

    /**
     * Null silences reports; both call sites check for null before calling.
     */
    public void setOnUnitSelectedListener(OnUnitSelectedListener unitListener){
        this.unitListener=unitListener;
    }

    @Override
    public ArrayList getDataList() {
        return unitConversions;
    }

    @Override
    protected BaseViewHolder2 createViewHolder()
    {
        return new UnitViewHolder();
    }

    /**
     * Shared row views, assigned by UnitViewHolder.initViews and used by bindView for the row
     * being bound.
     */
    TextView unitText;
    RelativeLayout unitLayout;

    class UnitViewHolder extends BaseViewHolder2{
        @Override
        public void initViews(View convertView) {
            unitText=convertView.findViewById(R.id.textView);
            unitLayout=convertView.findViewById(R.id.frame_unit);
        }
    }
}
