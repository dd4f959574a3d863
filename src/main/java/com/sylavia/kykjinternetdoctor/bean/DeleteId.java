package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * Request body {"id": [...]} for a delete.
 */
public class DeleteId {

    private List<String> id;

    public void setId(List<String> id) {
        this.id = id;
    }
}
