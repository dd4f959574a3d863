/*
 * Holds a list of card entries, each carrying only a card number; there are getters but no
 * setters.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * A patient's medical cards.
 */
public class CardsBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
