/*
 * Shows schedule slots grouped by date using the section adapter. Header items display their
 * header text, and content items display a time range with a state marker. Both hooks cast to
 * SchedulSectionBean, so every item in the list must be one.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.SchedulSectionBean;

import java.util.List;

public class SchedulAdapter extends BaseSectionQuickAdapter {
    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (SchedulSectionBean) item);
    }

    protected void bindContent(BaseViewHolder helper, SchedulSectionBean item) {
        // Example: a start of 08:00 and an end of 12:00 show as 08:00~12:00.
        helper.setText(R.id.scheduling_item_time, item.t.getStartTime() + "~" + item.t.getEndTime());
        // The state view is visible only when the source ends with HOSPITAL, and the source must
        // be non-null.
        helper.setGone(R.id.scheduling_item_state, item.t.getSource().endsWith("HOSPITAL"));
        helper.addOnClickListener(R.id.scheduling_item_rl);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContent(helper, (SchedulSectionBean) item);
    }

    protected void bindHeader(BaseViewHolder helper, SchedulSectionBean item) {
        helper.setText(R.id.scheduling_item_date, item.header);
    }

    public SchedulAdapter(List<SchedulSectionBean> data) {
        // item_schedule is the content layout, and item_schedule_footer is the layout used for
        // section headers.
        super(R.layout.item_schedule, R.layout.item_schedule_footer, data);

    }
}
