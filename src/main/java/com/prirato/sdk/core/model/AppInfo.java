package com.prirato.sdk.core.model;

/**
 * Where and when an ad was clicked; its values fill the tokens of the click tracker URLs.
 */
public class AppInfo {
    public String downX = "";
    public String downY = "";
    public String upX = "";
    public String upY = "";
    public String width = "";
    public String height = "";
    public String clickTime = "";

    public void setDownX(String downX) {
        this.downX = downX;
    }

    public void setDownY(String downY) {
        this.downY = downY;
    }

    public void setUpX(String upX) {
        this.upX = upX;
    }

    public void setUpY(String upY) {
        this.upY = upY;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String valueForToken1() {
        return downX;
    }

    public String valueForToken2() {
        return downY;
    }

    public String valueForToken3() {
        return upX;
    }

    public String valueForToken4() {
        return upY;
    }

    public String valueForToken5() {
        return width;
    }

    public String valueForToken6() {
        return height;
    }

    public String valueForToken7() {
        return clickTime;
    }

    @Override
    public String toString() {
        return "AppInfo{downX=" + downX + ", downY=" + downY + ", upX=" + upX + ", upY=" + upY
                + ", width=" + width + ", height=" + height + ", clickTime=" + clickTime + '}';
    }
}
