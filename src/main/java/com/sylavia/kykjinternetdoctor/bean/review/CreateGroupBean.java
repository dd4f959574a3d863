package com.sylavia.kykjinternetdoctor.bean.review;

/**
 * Request body to create a group; the same fields as PatientGroupVm.
 */
public class CreateGroupBean extends PatientGroupVm {
}
