/*
 * Reply of the business server, filled by Gson from the response JSON in NetManage; NetManage also
 * builds one with the two-argument constructor and status "2001" when a call does not get through.
 * Callers test check() and then read data.
 */
package cn.org.bjca.sdk.core.inner.bean;

/**
 * Reply of the business server: status ("0" = success), message and data.
 */
public class NetBean {
    private String status;
    private String message;
    /**
     * Null for the replies NetManage builds itself and for any reply whose JSON has no "data"
     * object.
     */
    private Data data;

    public NetBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * Compares with "0" as the constant's equals, so a null status gives false; for example "2001"
     * gives false and "0" gives true.
     */
    public boolean check() {
        return "0".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String businessGroupId;
        private String submitSignResultType;
        private String bussinessId;

        public String getBusinessGroupId() {
            return businessGroupId;
        }

        public String getSubmitSignResultType() {
            return submitSignResultType;
        }

        public String getBussinessId() {
            return bussinessId;
        }
    }
}
