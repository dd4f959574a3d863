/*
 * Shared in-memory list of DrugUse entries behind a singleton. getDrugUses and addDrugUse both
 * hand out the live static list, so callers see each other's additions.
 */
package com.sylavia.kykjinternetdoctor.fragment.manager;

import com.sylavia.kykjinternetdoctor.bean.DrugUse;

import java.util.ArrayList;

public class DrugUseCache {

    private static ArrayList<DrugUse> drugUses = new ArrayList<>();

    private static DrugUseCache instance = new DrugUseCache();

    private DrugUseCache(){}
    public static DrugUseCache getInstance(){
        if (instance==null){
            instance = new DrugUseCache();
            drugUses = new ArrayList<>();
        }
        return instance;
    }

    public ArrayList<DrugUse> getDrugUses() {
        return drugUses;
    }

    public ArrayList addDrugUse(DrugUse drugUse){
        drugUses.add(drugUse);
        return drugUses;
    }

    /**
     * The next getInstance then builds a new instance and an empty list, which discards the stored
     * entries.
     */
    public void clearInstance(){
        instance = null;
    }

}
