package cn.org.bjca.sdk.core.inner.bean;

/**
 * User record an earlier SDK version kept: the stamp value and the stamp picture.
 */
public class UserInnerBean {
    private String stampValue;
    private String stampPic;

    public String getStampValue() {
        return stampValue;
    }

    public String getStampPic() {
        return stampPic;
    }
}
