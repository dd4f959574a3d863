// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): kind of a message
// element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom
}
