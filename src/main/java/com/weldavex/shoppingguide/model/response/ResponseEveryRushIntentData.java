package com.weldavex.shoppingguide.model.response;

/**
 * The link of one every-rush goods (ddq/miu).
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
