/*
 * Hands out APIService proxies: two built on RetrofitClient, one of them for a base URL the caller
 * supplies, and one on the shared guest Retrofit; each call creates a new proxy.
 */
package com.GarneNor.data.remote;

public class APIUtils {

    public static APIService getAPIService() {
        return RetrofitClient.getClient().create(APIService.class);
    }

    public static APIService getPrePlayAPIService(String baseUrl) {
        return RetrofitClient.getPrePlayClient(baseUrl).create(APIService.class);
    }

    public static APIService getGuestAPIService() {
        return GuestRetrofitClient.getGuestClient().create(APIService.class);
    }

}
