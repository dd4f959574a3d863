package cn.org.bjca.sdk.core.bean;

/**
 * Colours (#RRGGBB) of the status bar and title bar of the SDK's own screens.
 */
public class ActionbarBean {
    private String actionBarColor;
    private String statusBarColor;

    public String getActionBarColor() {
        return actionBarColor;
    }

    public void setActionBarColor(String actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }
}
