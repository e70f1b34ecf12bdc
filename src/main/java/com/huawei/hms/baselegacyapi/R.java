package com.huawei.hms.baselegacyapi;

/**
 * Auto-generated R class.
 */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int emui_color_gray_1 = 2131099727;
        public static int emui_color_gray_10 = 2131099728;
        public static int emui_color_gray_7 = 2131099729;
    }

    public static final class id {
        private id() {
        }

        public static int enable_service_text = 2131296449;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_endisable_service = 2131492892;
    }

    public static final class string {
        private string() {
        }

        public static int hms_apk_not_installed_hints = 2131755599;
        public static int hms_bindfaildlg_message = 2131755600;
        public static int hms_bindfaildlg_title = 2131755601;
        public static int hms_confirm = 2131755606;
        public static int hms_is_spoof = 2131755616;
        public static int hms_spoof_hints = 2131755619;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Translucent = 2131820709;
    }
}
