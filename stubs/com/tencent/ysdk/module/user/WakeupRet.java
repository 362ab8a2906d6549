// Stand-in for Tencent's SDK: a wake-up result, which this stand-in never sends.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
