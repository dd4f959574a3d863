// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): size class of an
// image of an image element.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
