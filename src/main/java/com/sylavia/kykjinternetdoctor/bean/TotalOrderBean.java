/*
 * Holds the workbench order statistics as a list of rows; each row carries a scene, an order type
 * text and a quantity.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * Order statistics for the workbench.
 */
public class TotalOrderBean {

    private List<StatisticsBean> statistics;

    public List<StatisticsBean> getStatistics() {
        return statistics;
    }

    public static class StatisticsBean {

        private String scene;
        private String orderTypeText;
        /**
         * The quantity is a string, so a caller must parse it before adding rows together.
         */
        private String quantity;

        public String getOrderTypeText() {
            return orderTypeText;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getScene() {
            return scene;
        }
    }
}
