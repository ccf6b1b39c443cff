package com.weldavex.shoppingguide.model.response;

/**
 * The address of a web page the app opens (the editor's page, a trade or personal page).
 */
public class ResponsePageUrl extends BaseResponse<ResponsePageUrl.PageUrl> {

    public static class PageUrl {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
