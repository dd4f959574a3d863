package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * One page of medicines from the catalog search.
 */
public class AddDrug {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * One medicine. Its JSON is handed on as a UnitBean, so unitConversion is kept here for that
     * reader even though no caller of this class reads it.
     */
    public static class ContentBean {

        private String id;
        private String text;
        private String standard;
        private String manufacturer;
        private String price;
        private String shippingUnitText;
        private List<UnitBean.UnitConversionBean> unitConversion;

        public String getId() {
            return id;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getPrice() {
            return price;
        }

        public String getShippingUnitText() {
            return shippingUnitText;
        }

        public String getStandard() {
            return standard;
        }

        public String getText() {
            return text;
        }
    }
}
