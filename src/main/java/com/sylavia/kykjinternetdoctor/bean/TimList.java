/*
 * Wraps a list of Tencent IM SDK TIMImage objects; the list is null until set.
 */
package com.sylavia.kykjinternetdoctor.bean;

import com.tencent.imsdk.TIMImage;

import java.util.List;

public class TimList {

    private List<TIMImage> list;

    public List<TIMImage> getList() {
        return list;
    }

    public void setList(List<TIMImage> list) {
        this.list = list;
    }
}
