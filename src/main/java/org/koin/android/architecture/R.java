package org.koin.android.architecture;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int notification_action = 0x7f0b0051;

        public static final int notification_action_tombstone = 0x7f0b0052;

        public static final int notification_template_custom_big = 0x7f0b0059;

        public static final int notification_template_icon_group = 0x7f0b005a;

        public static final int notification_template_part_chronometer = 0x7f0b005e;

        public static final int notification_template_part_time = 0x7f0b005f;

        private layout() {
        }

    }

    public static final class id {
        public static final int action_container = 0x7f08000e;

        public static final int action_divider = 0x7f080010;

        public static final int action_image = 0x7f080011;

        public static final int action_text = 0x7f080018;

        public static final int actions = 0x7f080019;

        public static final int async = 0x7f080024;

        public static final int blocking = 0x7f08002a;

        public static final int chronometer = 0x7f08003d;

        public static final int forever = 0x7f080068;

        public static final int icon = 0x7f080071;

        public static final int icon_group = 0x7f080072;

        public static final int info = 0x7f08007a;

        public static final int italic = 0x7f08007b;

        public static final int line1 = 0x7f080084;

        public static final int line3 = 0x7f080085;

        public static final int normal = 0x7f0800a6;

        public static final int notification_background = 0x7f0800a7;

        public static final int notification_main_column = 0x7f0800a8;

        public static final int notification_main_column_container = 0x7f0800a9;

        public static final int right_icon = 0x7f0800c3;

        public static final int right_side = 0x7f0800c4;

        public static final int text = 0x7f080100;

        public static final int text2 = 0x7f080101;

        public static final int time = 0x7f080109;

        public static final int title = 0x7f08010b;

        private id() {
        }

    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060054;

        public static final int compat_button_inset_vertical_material = 0x7f060055;

        public static final int compat_button_padding_horizontal_material = 0x7f060056;

        public static final int compat_button_padding_vertical_material = 0x7f060057;

        public static final int compat_control_corner_material = 0x7f060058;

        public static final int notification_action_icon_size = 0x7f0600f4;

        public static final int notification_action_text_size = 0x7f0600f5;

        public static final int notification_big_circle_margin = 0x7f0600f6;

        public static final int notification_content_margin_start = 0x7f0600f7;

        public static final int notification_large_icon_height = 0x7f0600f8;

        public static final int notification_large_icon_width = 0x7f0600f9;

        public static final int notification_main_column_padding_top = 0x7f0600fa;

        public static final int notification_media_narrow_margin = 0x7f0600fb;

        public static final int notification_right_icon_size = 0x7f0600fc;

        public static final int notification_right_side_padding_top = 0x7f0600fd;

        public static final int notification_small_icon_background_padding = 0x7f0600fe;

        public static final int notification_small_icon_size_as_large = 0x7f0600ff;

        public static final int notification_subtext_size = 0x7f060100;

        public static final int notification_top_pad = 0x7f060101;

        public static final int notification_top_pad_large_text = 0x7f060102;

        private dimen() {
        }

    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f100078;

        private string() {
        }

    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f09000f;

        private integer() {
        }

    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0700a0;

        public static final int notification_bg = 0x7f0700a1;

        public static final int notification_bg_low = 0x7f0700a2;

        public static final int notification_bg_low_normal = 0x7f0700a3;

        public static final int notification_bg_low_pressed = 0x7f0700a4;

        public static final int notification_bg_normal = 0x7f0700a5;

        public static final int notification_bg_normal_pressed = 0x7f0700a6;

        public static final int notification_icon_background = 0x7f0700a7;

        public static final int notification_template_icon_bg = 0x7f0700a8;

        public static final int notification_template_icon_low_bg = 0x7f0700a9;

        public static final int notification_tile_bg = 0x7f0700aa;

        public static final int notify_panel_notification_icon_bg = 0x7f0700ab;

        private drawable() {
        }

    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f050090;

        public static final int notification_icon_bg_color = 0x7f050091;

        public static final int ripple_material_light = 0x7f05009d;

        public static final int secondary_text_default_material_light = 0x7f05009f;

        private color() {
        }

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;

        private bool() {
        }

    }

    public static final class attr {
        public static final int font = 0x7f0300e6;

        public static final int fontProviderAuthority = 0x7f0300e8;

        public static final int fontProviderCerts = 0x7f0300e9;

        public static final int fontProviderFetchStrategy = 0x7f0300ea;

        public static final int fontProviderFetchTimeout = 0x7f0300eb;

        public static final int fontProviderPackage = 0x7f0300ec;

        public static final int fontProviderQuery = 0x7f0300ed;

        public static final int fontStyle = 0x7f0300ee;

        public static final int fontWeight = 0x7f0300f0;

        private attr() {
        }

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Info = 0x7f11011d;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11011f;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f110122;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f110124;

        public static final int TextAppearance_Compat_Notification = 0x7f11011c;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101cc;

        public static final int Widget_Compat_NotificationActionText = 0x7f1101cd;

        private style() {
        }

    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Attributes that can be used with a FontFamily.
         *
         * @attr ref org.koin.android.architecture.R.styleable#FontFamily_fontProviderAuthority
         * @attr ref org.koin.android.architecture.R.styleable#FontFamily_fontProviderCerts
         * @attr ref
         * org.koin.android.architecture.R.styleable#FontFamily_fontProviderFetchStrategy
         * @attr ref
         * org.koin.android.architecture.R.styleable#FontFamily_fontProviderFetchTimeout
         * @attr ref org.koin.android.architecture.R.styleable#FontFamily_fontProviderPackage
         * @attr ref org.koin.android.architecture.R.styleable#FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
                0x7f0300e8, 0x7f0300e9, 0x7f0300ea, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed
        };

        /**
         * Attributes that can be used with a FontFamilyFont.
         *
         * @attr ref android.R.styleable#FontFamilyFont_android_font
         * @attr ref android.R.styleable#FontFamilyFont_android_fontWeight
         * @attr ref android.R.styleable#FontFamilyFont_android_fontStyle
         * @attr ref android.R.styleable#FontFamilyFont_android_ttcIndex
         * @attr ref android.R.styleable#FontFamilyFont_android_fontVariationSettings
         * @attr ref org.koin.android.architecture.R.styleable#FontFamilyFont_font
         * @attr ref org.koin.android.architecture.R.styleable#FontFamilyFont_fontStyle
         * @attr ref
         * org.koin.android.architecture.R.styleable#FontFamilyFont_fontVariationSettings
         * @attr ref org.koin.android.architecture.R.styleable#FontFamilyFont_fontWeight
         * @attr ref org.koin.android.architecture.R.styleable#FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300e6,
                0x7f0300ee, 0x7f0300ef, 0x7f0300f0, 0x7f030248
        };

        private styleable() {
        }

    }

}
