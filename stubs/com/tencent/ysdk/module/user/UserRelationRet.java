// Stand-in for Tencent's SDK: a relation result, which this stand-in never sends.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
