package com.ym.sdk.xiaomi;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131296256;
        public static final int colorPrimary = 2131296257;
        public static final int colorPrimaryDark = 2131296258;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131230735;
        public static final int xiaomi_bytes_unit = 2131230720;
        public static final int xiaomi_connect_download_manager_fail = 2131230721;
        public static final int xiaomi_external_storage_unavailable = 2131230722;
        public static final int xiaomi_kilobytes_unit = 2131230723;
        public static final int xiaomi_megabytes_unit = 2131230724;
        public static final int xiaomi_update_dialog_message = 2131230725;
        public static final int xiaomi_update_dialog_message_diff = 2131230726;
        public static final int xiaomi_update_dialog_title = 2131230727;
        public static final int APP_PROXY_NAME = 2131230728;
        public static final int Game_Screenorientation = 2131230729;
        public static final int Game_isWuBanHao = 2131230730;
        public static final int PAY_PLUGINS = 2131230731;
        public static final int SDK_EXIT = 2131230732;
        public static final int SDK_EXITWITHJIDI = 2131230733;
        public static final int USER_PLUGINS = 2131230734;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
    }
}
