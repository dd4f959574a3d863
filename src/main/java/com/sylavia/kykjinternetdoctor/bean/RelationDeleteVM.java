package com.sylavia.kykjinternetdoctor.bean;

/**
 * Request body {"id": [...]} to delete a follow-up relation.
 */
public class RelationDeleteVM {

    private String[] id;

    public void setId(String[] id) {
        this.id = id;
    }
}
