/*
 * Builds a NetworkPostServices proxy for the OTP host by passing BASE_URL_OTP to
 * RetrofitClient2.getClient and creating the interface from the object it returns.
 */
package com.lanvimex.lanvimex.retrofit;

import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;

public class ApiUtils2 {
    public static final String BASE_URL_OTP ="https://otp.service.example/";


    public static NetworkPostServices getAPIServiceotp() {
        return RetrofitClient2.getClient(BASE_URL_OTP).create(NetworkPostServices.class);
    }

}
