/*
 * Shared constants for the app: a page size, builders for the server query URLs, a request code,
 * JSON field names, Volley queue tags and Intent extra keys. The URL getters build each address by
 * appending a fixed query string to the base address.
 */
package com.symevik.allhindishayari2016.config;

@SuppressWarnings("unused")
public class Constants {

    public static final int REQUEST_MAX_COUNT = 30;

    public static final class URL {
        /**
         * Stays null until getBaseUrl runs; every call then reassigns it to the same literal.
         */
        private static String BASE_URL = null;

        private static String CATEGORY_URL = "getcategory";
        private static String VIDEO_URL = "getvideo";

        /**
         * The returned value ends in "?", so the other getters append key=value pairs directly
         * after it.
         */
        public static String getBaseUrl() {
            BASE_URL = "http://status-api.example/api/api.php?";
            return BASE_URL;
        }

        public static String getCategoryUrl() {
            return getBaseUrl() + "req=cactegory&statustype=videostatus";
        }

        /**
         * The result ends in "category_id=", so callers must append the id themselves; for id 7
         * with paging this becomes "...category_id=7&page=3".
         */
        public static String getVideoUrl() {
            return getBaseUrl() + "req=statuslist&statustype=videostatus&category_id=";
        }
    }

    public static final class REQUEST_CODE {
        public static final int UPDATE_VIDEO_LIST = 1001;
    }

    public static final class JSON_KEY {

        public static final String STATUS = "status";
        public static final String MESSAGE = "message";
        public static final String DATA = "data";
        public static final String RESPONSE = "response";

        public static final String ID = "id";

        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_IMAGE = "category_image";
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_ORDER = "category_order";
        public static final String CATEGORY_STATUS = "category_status";
        public static final String STATUS_NAME = "status_name";
        public static final String STATUS_URL = "status_url";
    }

    /**
     * Requests are queued under these tags, so NetworkManager.cancelRequest can cancel every
     * pending request that shares one.
     */
    public static final class REQUEST_QUEUE_TAG {
        public static final String CATEGORY = "CATEGORY";
        public static final String VIDEO_LIST = "VIDEO_LIST";
        public static final String SHARE = "SHARE";

        /**
         * NetworkManager.downloadVideo queues every download under this tag, whatever tag its
         * caller passes.
         */
        public static final String DOWNLOAD = "DOWNLOAD";

    }

    public static final class INTENT_KEY {
        public static final String CATEGORY_LIST = "CATEGORY_LIST";

        public static final String POSITION = "position";
        public static final String CAT_POSITION = "cat_position";

        public static final String VIDEO_LIST = "VIDEO_LIST";

        public static final String CAT_ID = "CAT_ID";
        public static final String CAT_TITLE = "CAT_TITLE";

        public static final String VIDEO_DATA = "VIDEO_DATA";

        public static final String CACHE_LIST = "CACHE_LIST";

        public static final String FILE_SAVED_LIST = "FILE_SAVED_LIST";

    }

}
