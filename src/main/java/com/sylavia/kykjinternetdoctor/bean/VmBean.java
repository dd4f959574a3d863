/*
 * Holds the phrase ids for a delete request and is written only through its setter, which takes an
 * ArrayList rather than any List.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.ArrayList;

/**
 * Request body {"oftenStatementIds": [...]} to delete phrases.
 */
public class VmBean {

    private ArrayList<String> oftenStatementIds;

    public void setOftenStatementIds(ArrayList<String> oftenStatementIds) {
        this.oftenStatementIds = oftenStatementIds;
    }
}
