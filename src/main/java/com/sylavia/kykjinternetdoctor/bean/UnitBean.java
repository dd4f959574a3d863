package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * A medicine with the units it can be dosed in. Read from the JSON of an AddDrug.ContentBean
 * or from the unit-conversion reply for one medicine, so the keys match those.
 */
public class UnitBean {

    private String id;
    private String text;
    private String standard;
    private String shippingUnitText;
    private List<UnitConversionBean> unitConversion;

    public String getId() {
        return id;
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

    public List<UnitConversionBean> getUnitConversion() {
        return unitConversion;
    }

    /**
     * One unit a medicine can be dosed in; quantity is how many of it make one shipping unit.
     */
    public static class UnitConversionBean {

        private String unit;
        private String unitText;
        private double quantity;

        public double getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitText() {
            return unitText;
        }
    }
}
