package cn.org.bjca.sdk.core.inner.bean;

import com.google.gson.Gson;

/**
 * A remembered PIN (Base64) with the time it was saved and for how many days it stays valid.
 */
public class PinRememberBean {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private int keepDay;
    private long saveTime;
    private String pinSafe;

    public void setKeepDay(int keepDay) {
        this.keepDay = keepDay;
    }

    public void saveTime() {
        saveTime = System.currentTimeMillis();
    }

    public boolean pinValid() {
        return pinSafe != null && System.currentTimeMillis() < saveTime + keepDay * DAY;
    }

    public String getPinSafe() {
        return pinSafe;
    }

    public void setPinSafe(String pinSafe) {
        this.pinSafe = pinSafe;
    }

    public String getGson() {
        return new Gson().toJson(this);
    }
}
