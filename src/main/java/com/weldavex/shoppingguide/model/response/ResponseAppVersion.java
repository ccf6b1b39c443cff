package com.weldavex.shoppingguide.model.response;

/**
 * The newest version of one of the apps (old or pro) and where to download it.
 */
public class ResponseAppVersion extends BaseResponse<ResponseAppVersion.AppVersion> {

    public static class AppVersion {
        private String version_name;
        private String download_url;

        public String getVersionName() {
            return version_name;
        }

        public String getDownloadUrl() {
            return download_url;
        }
    }
}
