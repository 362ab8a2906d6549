// Stand-in for Tencent's SDK: the platforms a user signs in with.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ, WX
}
