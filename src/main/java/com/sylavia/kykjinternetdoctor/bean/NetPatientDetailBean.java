package com.sylavia.kykjinternetdoctor.bean;

/**
 * One electronic record; the same fields as EBean.
 */
public class NetPatientDetailBean extends EBean {
}
