package com.lorlelix.multiscreenwebbrowser;

public final class R {
    private R() {}

    public static final class attr {
        public static final int arrow_color = 2130968677;
        public static final int cardbackgroudcolor = 2130968774;
        public static final int divided_color = 2130969007;
        public static final int empty_img_color = 2130969046;
        public static final int empty_text_color = 2130969047;
        public static final int handle = 2130969156;
        public static final int headercolor = 2130969158;
        public static final int primaryContent = 2130969558;
        public static final int progress_color = 2130969561;
        public static final int rate_us_backgroud_color = 2130969571;
        public static final int secondaryContent = 2130969609;
        public static final int selectableItemBackground = 2130969611;
        public static final int selectableItemBackgroundBorderless = 2130969612;
        public static final int subtitlecolor = 2130969702;
        public static final int test_text_color = 2130969751;
        public static final int toolbarcolor = 2130969861;
        public static final int toptitlecolor = 2130969867;

        private attr() {}
    }

    public static final class color {
        public static final int active = 2131099675;
        public static final int appblack = 2131099686;
        public static final int appwhite = 2131099703;
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099731;
        public static final int colorPrimaryDark = 2131099732;
        public static final int dark_arrow_color = 2131099761;
        public static final int dark_backgroudcolor = 2131099762;
        public static final int dark_cardbackgroudn_color = 2131099763;
        public static final int dark_colorAccent = 2131099764;
        public static final int dark_colorPrimary = 2131099765;
        public static final int dark_colorPrimaryDark = 2131099766;
        public static final int dark_color_icon = 2131099767;
        public static final int dark_divided_color = 2131099768;
        public static final int dark_header_text_color = 2131099769;
        public static final int dark_internet_img = 2131099770;
        public static final int dark_internet_text = 2131099771;
        public static final int dark_progress_color = 2131099772;
        public static final int dark_sub_title_color = 2131099773;
        public static final int dark_test_text_color = 2131099774;
        public static final int dark_toolbarcolor = 2131099775;
        public static final int dark_top_title_color = 2131099776;
        public static final int ico_image_color = 2131099855;
        public static final int ico_text_color = 2131099856;
        public static final int ico_toolbar_color = 2131099857;
        public static final int inactive = 2131099858;
        public static final int inactive_color_option = 2131099859;
        public static final int light_arrow_color = 2131099860;
        public static final int light_backgroudcolor = 2131099861;
        public static final int light_cardbackgroudn_color = 2131099863;
        public static final int light_divided_color = 2131099864;
        public static final int light_header_text_color = 2131099865;
        public static final int light_internet_img = 2131099866;
        public static final int light_internet_text = 2131099867;
        public static final int light_sub_title_color = 2131099868;
        public static final int light_test_text_color = 2131099869;
        public static final int light_top_title_color = 2131099870;
        public static final int transparent1 = 2131100387;
        public static final int transpernt = 2131100388;

        private color() {}
    }

    public static final class drawable {
        public static final int back_shadow = 2131230973;
        public static final int back_shadow_dark = 2131230974;
        public static final int background_dialog = 2131230975;
        public static final int background_search = 2131230976;
        public static final int bar = 2131230980;
        public static final int card_backgroud_dark = 2131230990;
        public static final int card_background_color = 2131230991;
        public static final int header = 2131231129;
        public static final int ic_back = 2131231130;
        public static final int ic_back_dailog = 2131231131;
        public static final int ic_back_small = 2131231132;
        public static final int ic_bookamrk_remove_dark = 2131231133;
        public static final int ic_bookmark = 2131231134;
        public static final int ic_bookmark_dark = 2131231135;
        public static final int ic_bookmark_default = 2131231136;
        public static final int ic_bookmark_empty = 2131231137;
        public static final int ic_bookmark_remove = 2131231138;
        public static final int ic_close = 2131231140;
        public static final int ic_daul_browser = 2131231142;
        public static final int ic_down_arrow = 2131231143;
        public static final int ic_full_screen = 2131231145;
        public static final int ic_history_empty = 2131231147;
        public static final int ic_internet_connect = 2131231148;
        public static final int ic_launcher = 2131231150;
        public static final int ic_manu = 2131231155;
        public static final int ic_manu_close = 2131231156;
        public static final int ic_more = 2131231157;
        public static final int ic_next = 2131231163;
        public static final int ic_private = 2131231165;
        public static final int ic_private_mode = 2131231166;
        public static final int ic_refresh = 2131231167;
        public static final int ic_search = 2131231168;
        public static final int ic_search_empty = 2131231169;
        public static final int ic_settings = 2131231170;
        public static final int ic_single_browser = 2131231171;
        public static final int ic_small_screen = 2131231172;
        public static final int ic_spilt_dark = 2131231173;
        public static final int ic_spilt_light = 2131231174;
        public static final int ic_switch_off = 2131231175;
        public static final int ic_switch_on = 2131231176;
        public static final int ic_up_arrow = 2131231177;
        public static final int ic_webview_back = 2131231178;
        public static final int new_shadow = 2131231248;
        public static final int new_shadow_dark = 2131231249;
        public static final int normalmenu = 2131231251;
        public static final int noti_in = 2131231252;
        public static final int rate = 2131231266;
        public static final int select_backgroud_dark = 2131231268;
        public static final int selection_backgroud = 2131231269;
        public static final int share = 2131231270;
        public static final int skip_bg = 2131231271;
        public static final int speed_img = 2131231272;
        public static final int splash = 2131231273;
        public static final int start = 2131231274;
        public static final int transparent_ripple = 2131231278;

        private drawable() {}
    }

    public static final class font {
        public static final int text_ttf = 2131296257;

        private font() {}
    }

    public static final class id {
        public static final int No_btn = 2131361800;
        public static final int Title = 2131361808;
        public static final int Yes_btn = 2131361809;
        public static final int barImageView = 2131361974;
        public static final int btn_back = 2131361998;
        public static final int btn_conntect_first = 2131362000;
        public static final int btn_conntect_sec = 2131362001;
        public static final int chartDownload = 2131362019;
        public static final int chartPing = 2131362020;
        public static final int chartUpload = 2131362021;
        public static final int checkBox_desktop = 2131362022;
        public static final int clear_all = 2131362027;
        public static final int divide = 2131362104;
        public static final int downloadTextView = 2131362108;
        public static final int dual_browser = 2131362118;
        public static final int dual_image_close = 2131362119;
        public static final int dual_text = 2131362120;
        public static final int edit_search = 2131362126;
        public static final int edit_search_sec = 2131362127;
        public static final int expandableListView = 2131362186;
        public static final int expandedListItem = 2131362187;
        public static final int expandedListItem_option = 2131362188;
        public static final int first_image_close = 2131362199;
        public static final int first_image_serach = 2131362200;
        public static final int first_toolbar = 2131362201;
        public static final int handle = 2131362231;
        public static final int header = 2131362232;
        public static final int historySwitch = 2131362237;
        public static final int history_icon = 2131362238;
        public static final int ic_menu = 2131362243;
        public static final int image_back_dual = 2131362255;
        public static final int image_back_first = 2131362256;
        public static final int image_full_screen_first = 2131362257;
        public static final int image_full_screen_sec = 2131362258;
        public static final int image_icon = 2131362259;
        public static final int image_more_option_first = 2131362261;
        public static final int image_more_option_sec = 2131362262;
        public static final int image_next = 2131362263;
        public static final int img = 2131362265;
        public static final int img_back_dailog = 2131362266;
        public static final int img_backword = 2131362267;
        public static final int img_backword_sec = 2131362268;
        public static final int img_connection_first = 2131362270;
        public static final int img_connection_sec = 2131362271;
        public static final int img_dual_bookmark = 2131362272;
        public static final int img_dual_browser = 2131362273;
        public static final int img_first_bookmark = 2131362274;
        public static final int img_native = 2131362278;
        public static final int img_native_banner = 2131362279;
        public static final int img_private_browser = 2131362280;
        public static final int img_refresh_dialog = 2131362281;
        public static final int img_single_browser = 2131362282;
        public static final int incongito = 2131362287;
        public static final int inner_primary = 2131362292;
        public static final int item_copy = 2131362304;
        public static final int item_delete = 2131362305;
        public static final int item_history = 2131362306;
        public static final int item_option = 2131362307;
        public static final int layout_incongito = 2131362314;
        public static final int layout_option_main = 2131362315;
        public static final int layout_options = 2131362316;
        public static final int listTitle = 2131362327;
        public static final int ll_back_dialog = 2131362333;
        public static final int ll_back_dual = 2131362334;
        public static final int ll_back_first = 2131362335;
        public static final int ll_backword = 2131362336;
        public static final int ll_backword_sec = 2131362337;
        public static final int ll_bookmark = 2131362338;
        public static final int ll_bookmark_sec = 2131362339;
        public static final int ll_close = 2131362340;
        public static final int ll_close_dual = 2131362341;
        public static final int ll_connection_first = 2131362342;
        public static final int ll_connection_sec = 2131362343;
        public static final int ll_fullscreen = 2131362345;
        public static final int ll_fullscreen_sec = 2131362346;
        public static final int ll_handle = 2131362347;
        public static final int ll_list_history = 2131362349;
        public static final int ll_next_dialog = 2131362351;
        public static final int ll_option = 2131362352;
        public static final int ll_option_sec = 2131362353;
        public static final int ll_refresh = 2131362355;
        public static final int ll_refresh_dialog = 2131362356;
        public static final int ll_search = 2131362357;
        public static final int ll_search_backgroud_first = 2131362358;
        public static final int ll_search_backgroud_sec = 2131362359;
        public static final int ll_search_box_one = 2131362360;
        public static final int ll_search_box_sec = 2131362361;
        public static final int ll_search_sec = 2131362362;
        public static final int main_first_layout = 2131362365;
        public static final int main_layout = 2131362366;
        public static final int main_layout_dialog = 2131362367;
        public static final int main_layout_newtab = 2131362368;
        public static final int main_ll = 2131362369;
        public static final int main_sec_layout = 2131362370;
        public static final int menu_open_img = 2131362399;
        public static final int option_browser = 2131362482;
        public static final int option_browser_one = 2131362483;
        public static final int pingTextView = 2131362509;
        public static final int primary = 2131362514;
        public static final int private_text = 2131362515;
        public static final int progress_horizontal = 2131362518;
        public static final int progress_horizontal_sec = 2131362519;
        public static final int rate = 2131362522;
        public static final int rate_us = 2131362523;
        public static final int relativeLayout = 2131362536;
        public static final int rl1 = 2131362549;
        public static final int rl_layout = 2131362553;
        public static final int rl_native = 2131362556;
        public static final int rl_native_ad = 2131362557;
        public static final int rl_native_banner = 2131362558;
        public static final int rl_native_banner_ad = 2131362559;
        public static final int rv_bookmark = 2131362566;
        public static final int s1 = 2131362567;
        public static final int search_box_img_one = 2131362580;
        public static final int search_box_img_sec = 2131362581;
        public static final int search_box_text_one = 2131362582;
        public static final int search_box_text_one_two = 2131362583;
        public static final int search_box_text_sec = 2131362584;
        public static final int search_box_text_two_two = 2131362585;
        public static final int sec_image_serach = 2131362594;
        public static final int sec_toolbar = 2131362595;
        public static final int secondary_spilt_view = 2131362596;
        public static final int setting = 2131362600;
        public static final int shadow_back = 2131362601;
        public static final int share = 2131362602;
        public static final int share_app = 2131362603;
        public static final int single_browser = 2131362615;
        public static final int single_text = 2131362616;
        public static final int speed_test = 2131362631;
        public static final int split_view_main = 2131362635;
        public static final int start = 2131362646;
        public static final int startButton = 2131362647;
        public static final int sub_layout_first = 2131362657;
        public static final int sub_layout_sec = 2131362658;
        public static final int text_bookmarks = 2131362687;
        public static final int text_history = 2131362690;
        public static final int text_new_incongito = 2131362694;
        public static final int text_new_tab = 2131362695;
        public static final int text_setting = 2131362697;
        public static final int title = 2131362709;
        public static final int toolbar = 2131362713;
        public static final int tv_no_bookmark = 2131362984;
        public static final int tv_no_history = 2131362985;
        public static final int tv_title = 2131362986;
        public static final int tv_url = 2131362987;
        public static final int uploadTextView = 2131363002;
        public static final int webview = 2131363031;
        public static final int webview_sec = 2131363038;
        public static final int your_placeholder = 2131363053;

        private id() {}
    }

    public static final class layout {
        public static final int activity_book_mark = 2131558428;
        public static final int activity_history = 2131558436;
        public static final int activity_home = 2131558437;
        public static final int activity_main = 2131558439;
        public static final int activity_setting = 2131558441;
        public static final int activity_splash_ = 2131558442;
        public static final int activity_start = 2131558443;
        public static final int confirm_dialog = 2131558467;
        public static final int dialog_more_options = 2131558484;
        public static final int fragment_dual_browser = 2131558498;
        public static final int item_history = 2131558501;
        public static final int layout_new_tab = 2131558502;
        public static final int layout_popup_option = 2131558503;
        public static final int layout_remove_border = 2131558504;
        public static final int list_group = 2131558505;
        public static final int list_item = 2131558506;
        public static final int new_tab_option = 2131558597;

        private layout() {}
    }

    public static final class menu {
        public static final int history_item_delete = 2131689473;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {}
    }

    public static final class raw {
        public static final int plucky = 2131886083;

        private raw() {}
    }

    public static final class string {
        public static final int Advanced = 2131951616;
        public static final int General = 2131951617;
        public static final int History = 2131951618;
        public static final int New_incongito = 2131951620;
        public static final int New_tab = 2131951621;
        public static final int Other = 2131951623;
        public static final int Settings = 2131951625;
        public static final int app_name = 2131951714;
        public static final int are_you_sure_want_to_clear_all_history = 2131951717;
        public static final int bookmarks = 2131951718;
        public static final int clear_all = 2131951733;
        public static final int copy = 2131951777;
        public static final int dark_mode = 2131951779;
        public static final int dark_subtitle_one = 2131951780;
        public static final int delete = 2131951781;
        public static final int desktop_site = 2131951782;
        public static final int download = 2131951784;
        public static final int dual = 2131951785;
        public static final int firstdual = 2131951851;
        public static final int incongito = 2131951855;
        public static final int incongito_tab = 2131951856;
        public static final int no_bookmark = 2131951956;
        public static final int no_history = 2131951957;
        public static final int no_internet_connection = 2131951958;
        public static final int normal_tab = 2131951960;
        public static final int ping = 2131951974;
        public static final int private_mode = 2131951977;
        public static final int rate_us = 2131951979;
        public static final int rate_us_subtitle = 2131951980;
        public static final int save_history = 2131951988;
        public static final int save_history_subtitle = 2131951989;
        public static final int search_here = 2131951990;
        public static final int share_app = 2131951992;
        public static final int share_app_subtitl = 2131951993;
        public static final int single = 2131951995;
        public static final int speech_test_subtitle = 2131951996;
        public static final int speed_test = 2131951997;
        public static final int start = 2131951999;
        public static final int starttxt = 2131952000;
        public static final int type_in_search_box = 2131952142;
        public static final int upload = 2131952144;
        public static final int web_page_not = 2131952145;
        public static final int what_on_mind = 2131952146;
        public static final int when_private_mode_is_one_browser = 2131952147;
        public static final int will_no_store_browsing_data_in = 2131952148;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2132017195;
        public static final int SelectableItemBackground = 2132017579;
        public static final int SelectableItemBackgroundHomeRateUs = 2132017580;
        public static final int SelectableItemBackgroundHomeSetting = 2132017581;
        public static final int SelectableItemBackgroundSetting = 2132017582;
        public static final int SelectableItemBackgroundround = 2132017583;
        public static final int SelectableItemTheme = 2132017584;
        public static final int SelectableItemThemeHomeRateUs = 2132017585;
        public static final int SelectableItemThemeHomeSetting = 2132017586;
        public static final int SelectableItemThemeSetting = 2132017587;
        public static final int SelectableItemThemeround = 2132017588;

        private style() {}
    }

    public static final class styleable {
        public static final int SplitView_handle = 0x00000000;
        public static final int SplitView_primaryContent = 0x00000001;
        public static final int SplitView_secondaryContent = 0x00000002;
        public static final int[] SplitView = {
  2130969156, 2130969558, 2130969609
};

        private styleable() {}
    }

    public static final class xml {
        public static final int splits0 = 2132148225;

        private xml() {}
    }
}
