/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a friends answer. */
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
