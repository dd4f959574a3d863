package com.sylavia.lwyqrc.bean;

import java.io.Serializable;

/**
 * Options of the QR scanner, passed to QrcCaptureActivity in the extra "zxingConfig". Colours are
 * colour resource ids. Shake, flashlight and full-screen scan are kept but not used: the scanner
 * has no camera or vibrator of its own (see QrcCaptureActivity). The one-letter methods are the
 * same setters under the names NeedPaiInformationF calls.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private boolean showAlbum = true;
    private boolean showFlashLight = true;
    private boolean showBottomLayout = true;
    private boolean fullScreenScan = true;
    private int reactColor;
    private int frameLineColor;
    private int topBarColor;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public boolean isShowBottomLayout() {
        return showBottomLayout;
    }

    public void setShowBottomLayout(boolean showBottomLayout) {
        this.showBottomLayout = showBottomLayout;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public int getTopBarColor() {
        return topBarColor;
    }

    public void setTopBarColor(int topBarColor) {
        this.topBarColor = topBarColor;
    }

    /** setPlayBeep. */
    public void c(boolean playBeep) {
        setPlayBeep(playBeep);
    }

    /** setShake. */
    public void a(boolean shake) {
        setShake(shake);
    }

    /** setReactColor. */
    public void a(int reactColor) {
        setReactColor(reactColor);
    }

    /** setFrameLineColor. */
    public void b(int frameLineColor) {
        setFrameLineColor(frameLineColor);
    }

    /** setDecodeBarCode. */
    public void b(boolean decodeBarCode) {
        setDecodeBarCode(decodeBarCode);
    }

    /** setShowAlbum. */
    public void f(boolean showAlbum) {
        setShowAlbum(showAlbum);
    }

    /** setShowFlashLight. */
    public void e(boolean showFlashLight) {
        setShowFlashLight(showFlashLight);
    }

    /** setFullScreenScan. */
    public void d(boolean fullScreenScan) {
        setFullScreenScan(fullScreenScan);
    }
}
