/*
 * Feeds scheduling detail items to a sectioned list, where each instance is either a header
 * holding a title string or a row wrapping one detail bean.
 */
package com.sylavia.kykjinternetdoctor.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SchedulSectionBean extends SectionEntity<SchedulBean.ContentBean.SchdulingShowDetailsBean> {


    public SchedulSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SchedulSectionBean(SchedulBean.ContentBean.SchdulingShowDetailsBean schdulingShowDetailsBean) {
        super(schdulingShowDetailsBean);
    }

}
