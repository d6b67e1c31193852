// Stand-in for the sign-in module's account (the sign-in service can't be had here).
package com.taptap.sdk.login

class TapTapAccount(val openId: String, val sdkToken: AccessToken)
