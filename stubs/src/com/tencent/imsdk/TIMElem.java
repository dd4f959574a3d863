// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): one element of a
// message; the subclasses carry text, image, sound or custom data.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
