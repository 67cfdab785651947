package com.lanvimex.lanvimex.models.OTPModel;

import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer type of the OTP host's unsubscribe check; no screen reads it.
 */
public class OtpModel extends ResponseBase {
}
