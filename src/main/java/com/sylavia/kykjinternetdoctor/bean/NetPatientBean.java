/*
 * Holds one page of consultation entries plus the total page count. Each entry carries its header
 * id, its diagnosis text and time, and a nested view holding reference items.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * One page of a patient's online consultations.
 */
public class NetPatientBean {

    private List<ContentBean> content;
    /**
     * Callers compare their page index against this count to know when no further page exists.
     */
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {

        private String consultHeaderId;
        private String diagnosis;
        private String diagnosisTime;
        private ConsultationListVMBean consultationListVM;

        public String getConsultHeaderId() {
            return consultHeaderId;
        }

        public ConsultationListVMBean getConsultationListVM() {
            return consultationListVM;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getDiagnosisTime() {
            return diagnosisTime;
        }

        /**
         * Reuses WorkbenchBean.ContentBean.ReferencesBean as its item type, so changing that
         * nested type changes what this list holds too.
         */
        public static class ConsultationListVMBean {

            private List<WorkbenchBean.ContentBean.ReferencesBean> references;

            public List<WorkbenchBean.ContentBean.ReferencesBean> getReferences() {
                return references;
            }
        }
    }
}
