// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): an element carrying
// the app's own bytes (here UTF-8 JSON of a prescription card).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
