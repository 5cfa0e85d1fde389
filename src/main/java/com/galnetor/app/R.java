package com.galnetor.app;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 2130968620;
        public static int ic_launcher_foreground = 2130968621;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131099686;
        public static int ic_notification = 2131099687;

        private drawable() {}
    }

    public static final class font {
        public static int cinzel_regular = 2131165184;
        public static int noto_serif_sc_regular = 2131165185;
        public static int pacifico_regular = 2131165186;
        public static int playfair_display_regular = 2131165187;

        private font() {}
    }

    public static final class layout {
        public static int widget_loading = 2131428498;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131623937;
        public static int balance = 2131623938;
        public static int cancel = 2131623946;
        public static int confirm = 2131623949;
        public static int delete = 2131623952;
        public static int deposit = 2131623953;
        public static int edit = 2131623955;
        public static int loading = 2131623961;
        public static int nav_coordinates = 2131624019;
        public static int nav_items = 2131624020;
        public static int nav_outfits = 2131624021;
        public static int nav_search = 2131624022;
        public static int nav_settings = 2131624023;
        public static int nav_stats = 2131624024;
        public static int no_data = 2131624026;
        public static int outfit_log_add = 2131624028;
        public static int outfit_log_detail = 2131624029;
        public static int owned = 2131624030;
        public static int paid = 2131624031;
        public static int price_type_deposit = 2131624032;
        public static int price_type_full = 2131624033;
        public static int priority_high = 2131624034;
        public static int priority_low = 2131624035;
        public static int priority_medium = 2131624036;
        public static int reminder_days_ago = 2131624039;
        public static int reminder_same_day = 2131624040;
        public static int reminder_set = 2131624041;
        public static int save = 2131624042;
        public static int settings_backup = 2131624044;
        public static int settings_manage_brand = 2131624045;
        public static int settings_manage_category = 2131624046;
        public static int settings_restore = 2131624047;
        public static int total_price = 2131624057;
        public static int unpaid = 2131624058;
        public static int widget_description = 2131624059;
        public static int wished = 2131624060;

        private string() {}
    }

    public static final class style {
        public static int Theme_Lolita = 2131689514;

        private style() {}
    }

    public static final class xml {
        public static int outfit_widget_info = 2131820544;

        private xml() {}
    }
}
