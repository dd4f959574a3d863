/*
 * Carries one page of template records: a list of content entries, each with an id, a text and its
 * own medicine items, plus page metadata such as page number, size, totals and first or last
 * flags. Every value is stored and returned exactly as set. The bean computes none of the counts
 * and keeps no two of them consistent, so totalPages is never updated from totalElements and size.
 * Sort state uses the nested SortBeanX, and the nested PageableBean has its own separate SortBean
 * type.
 */
package com.sylavia.kykjinternetdoctor.bean;

import java.util.List;

/**
 * A fresh instance has null content and sort, zero for every int and false for both flags, so a
 * caller cannot tell an empty page from an unset one.
 */
public class TemBean {

    /**
     * Null until setContent is called; the getter hands back the same list reference without
     * copying it.
     */
    private List<ContentBean> content;

    /**
     * The first and last flags are plain booleans set independently, so a single-page result is
     * represented only if both are set true.
     */
    private boolean last;
    private int totalPages;
    /**
     * Counts are int fields with no range check; nothing stops a negative or inconsistent value,
     * such as a numberOfElements larger than size.
     */
    private int totalElements;
    private int number;
    private int size;
    private boolean first;

    private int numberOfElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the sort field declared further down. Instance field order does not affect method
     * access in Java, so moving that declaration changes nothing.
     */
    public SortBeanX getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(SortBeanX sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Null until setSort is called, so callers must check it before reading its sorted or unsorted
     * flags.
     */
    private SortBeanX sort;

    /**
     * Page request details stored as raw values; offset is not computed from pageNumber and
     * pageSize, so for example pageNumber 2 with pageSize 10 gives offset 20 only if that value
     * was set.
     */
    public static class PageableBean {

        private SortBean sort;
        private int offset;
        private int pageSize;
        private int pageNumber;
        /**
         * The paged and unpaged flags are two separate booleans, and nothing enforces that exactly
         * one of them is true.
         */
        private boolean paged;
        private boolean unpaged;

        public int getOffset() {
            return offset;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public SortBean getSort() {
            return sort;
        }

        public boolean isPaged() {
            return paged;
        }

        public boolean isUnpaged() {
            return unpaged;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPaged(boolean paged) {
            this.paged = paged;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public void setUnpaged(boolean unpaged) {
            this.unpaged = unpaged;
        }

        /**
         * Same shape as SortBeanX but a distinct type, so an instance of one cannot be assigned
         * where the other is expected.
         */
        public static class SortBean {

            private boolean sorted;
            private boolean unsorted;

            public boolean isSorted() {
                return sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }
        }
    }

    /**
     * Sort flags for the page itself; as with the nested SortBean, sorted and unsorted can both be
     * true or both be false.
     */
    public static class SortBeanX {

        private boolean sorted;
        private boolean unsorted;

        public boolean isSorted() {
            return sorted;
        }

        public boolean isUnsorted() {
            return unsorted;
        }

        public void setSorted(boolean sorted) {
            this.sorted = sorted;
        }

        public void setUnsorted(boolean unsorted) {
            this.unsorted = unsorted;
        }
    }

    /**
     * One template entry: an id, a display text and its list of items, each of which is stored as
     * set.
     */
    public static class ContentBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        /**
         * Returns the item list reference without copying it; it is null until setItems is called.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public String getText() {
            return text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Declared after the accessors that use it, which is legal for instance fields and has no
         * effect on behavior.
         */
        private List<ItemsBean> items;


        /**
         * The item shape inside a template entry: medicine identity and name, dosage and shipping
         * units, usage, frequency and quantities, all held as strings.
         */
        public static class ItemsBean {

            private String durationDays;
            private String dosageUnitText;
            private String usageText;
            private String medicineManufacturer;
            private String frequencyCode;
            private String doctorDefinedUsage;
            private String id;
            private String medicineName;
            private String shippingQuantity;
            private String usageCode;
            private String doctorDefinedFrequency;
            private String medicineId;
            private String takeQuantity;
            private String frequencyText;
            private String shippingUnitText;
            private String dosageUnitCode;
            private String standard;
            private String comment;
            /**
             * A per-item template id that the other item beans shown lack; nothing here checks
             * that it matches the enclosing ContentBean id.
             */
            private String templateId;


            public String getDurationDays() {
                return durationDays;
            }

            public void setDurationDays(String durationDays) {
                this.durationDays = durationDays;
            }

            public String getDosageUnitText() {
                return dosageUnitText;
            }

            public void setDosageUnitText(String dosageUnitText) {
                this.dosageUnitText = dosageUnitText;
            }

            public String getUsageText() {
                return usageText;
            }

            public void setUsageText(String usageText) {
                this.usageText = usageText;
            }

            public String getMedicineManufacturer() {
                return medicineManufacturer;
            }

            public void setMedicineManufacturer(String medicineManufacturer) {
                this.medicineManufacturer = medicineManufacturer;
            }

            public String getFrequencyCode() {
                return frequencyCode;
            }

            public void setFrequencyCode(String frequencyCode) {
                this.frequencyCode = frequencyCode;
            }

            public String getDoctorDefinedUsage() {
                return doctorDefinedUsage;
            }

            public void setDoctorDefinedUsage(String doctorDefinedUsage) {
                this.doctorDefinedUsage = doctorDefinedUsage;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public String getShippingQuantity() {
                return shippingQuantity;
            }

            public void setShippingQuantity(String shippingQuantity) {
                this.shippingQuantity = shippingQuantity;
            }

            public String getUsageCode() {
                return usageCode;
            }

            public void setUsageCode(String usageCode) {
                this.usageCode = usageCode;
            }

            public String getDoctorDefinedFrequency() {
                return doctorDefinedFrequency;
            }

            public void setDoctorDefinedFrequency(String doctorDefinedFrequency) {
                this.doctorDefinedFrequency = doctorDefinedFrequency;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public String getTakeQuantity() {
                return takeQuantity;
            }

            public void setTakeQuantity(String takeQuantity) {
                this.takeQuantity = takeQuantity;
            }

            public String getFrequencyText() {
                return frequencyText;
            }

            public void setFrequencyText(String frequencyText) {
                this.frequencyText = frequencyText;
            }

            public String getShippingUnitText() {
                return shippingUnitText;
            }

            public void setShippingUnitText(String shippingUnitText) {
                this.shippingUnitText = shippingUnitText;
            }

            public String getDosageUnitCode() {
                return dosageUnitCode;
            }

            public void setDosageUnitCode(String dosageUnitCode) {
                this.dosageUnitCode = dosageUnitCode;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                // Stores the given id as is, including null or an empty string.
                this.templateId = templateId;
            }

        }
    }
}
