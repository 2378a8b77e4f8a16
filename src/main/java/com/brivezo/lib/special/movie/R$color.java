package com.brivezo.lib.special.movie;

public final class R$color {
    public static final int abc_background_cache_hint_selector_material_dark = 2131427773;
    public static final int abc_background_cache_hint_selector_material_light = 2131427774;
    public static final int abc_color_highlight_material = 2131427775;
    /**
     * This value is smaller than those of the surrounding abc_ fields. Sorting fields by value
     * would therefore not give the same order as sorting them by name.
     */
    public static final int abc_input_method_navigation_guard = 2131427328;
    public static final int abc_primary_text_disable_only_material_dark = 2131427776;
    public static final int abc_primary_text_disable_only_material_light = 2131427777;
    public static final int abc_primary_text_material_dark = 2131427778;
    public static final int abc_primary_text_material_light = 2131427779;
    public static final int abc_search_url_text = 2131427780;
    public static final int abc_search_url_text_normal = 2131427329;
    public static final int abc_search_url_text_pressed = 2131427330;
    public static final int abc_search_url_text_selected = 2131427331;
    public static final int abc_secondary_text_material_dark = 2131427781;
    public static final int abc_secondary_text_material_light = 2131427782;
    public static final int accent_material_dark = 2131427332;
    public static final int accent_material_light = 2131427333;
    public static final int aqua = 2131427337;
    public static final int arrow_more_color = 2131427338;
    public static final int background_floating_material_dark = 2131427339;
    public static final int background_floating_material_light = 2131427340;
    public static final int background_holo_dark = 2131427341;
    public static final int background_holo_light = 2131427342;
    public static final int background_material_dark = 2131427343;
    public static final int background_material_light = 2131427344;
    public static final int blue = 2131427351;
    public static final int blue_holo_light = 2131427352;
    public static final int bright_foreground_disabled_holo_dark = 2131427353;
    public static final int bright_foreground_disabled_holo_light = 2131427354;
    public static final int bright_foreground_disabled_material_dark = 2131427355;
    public static final int bright_foreground_disabled_material_light = 2131427356;
    public static final int bright_foreground_holo_dark = 2131427357;
    public static final int bright_foreground_holo_light = 2131427358;
    public static final int bright_foreground_inverse_holo_dark = 2131427359;
    public static final int bright_foreground_inverse_holo_light = 2131427360;
    public static final int bright_foreground_inverse_material_dark = 2131427361;
    public static final int bright_foreground_inverse_material_light = 2131427362;
    public static final int bright_foreground_material_dark = 2131427363;
    public static final int bright_foreground_material_light = 2131427364;
    /**
     * The btn_ fields come as related sets for the normal, pressed and unabled states. Each state
     * has its own separate integer, so a caller has to choose the state itself; there is no
     * arithmetic link between the three values.
     */
    public static final int btn_logout = 2131427365;
    public static final int btn_logout_tcolor = 2131427366;
    public static final int btn_major_color_normal = 2131427368;
    public static final int btn_major_color_pressed = 2131427369;
    public static final int btn_major_color_unabled = 2131427370;
    /**
     * The tcolor entries pair each state with a _stroke variant, and the two always have distinct
     * numbers. For example, 2131427375 on this line and 2131427376 for normal_stroke on the next
     * line.
     */
    public static final int btn_major_tcolor_normal = 2131427375;
    public static final int btn_major_tcolor_normal_stroke = 2131427376;
    public static final int btn_major_tcolor_pressed = 2131427377;
    public static final int btn_major_tcolor_pressed_stroke = 2131427378;
    public static final int btn_major_tcolor_unabled = 2131427379;
    public static final int btn_major_tcolor_unabled_stroke = 2131427380;
    /**
     * The minor set repeats the shape of the major set, but its values start at 2131427383 rather
     * than continuing directly from the last major value, 2131427380.
     */
    public static final int btn_minor_color_normal = 2131427383;
    public static final int btn_minor_color_pressed = 2131427384;
    public static final int btn_minor_color_unabled = 2131427385;
    public static final int btn_minor_tcolor_normal = 2131427390;
    public static final int btn_minor_tcolor_normal_stroke = 2131427391;
    public static final int btn_minor_tcolor_pressed = 2131427392;
    public static final int btn_minor_tcolor_pressed_stroke = 2131427393;
    public static final int btn_minor_tcolor_unabled = 2131427394;
    public static final int btn_minor_tcolor_unabled_stroke = 2131427395;
    public static final int btn_pressed_default = 2131427398;
    public static final int button_material_dark = 2131427399;
    public static final int button_material_light = 2131427400;
    /**
     * The value increases by only 2 from button_material_light at 2131427400. This shows again
     * that the gaps between identifiers are irregular.
     */
    public static final int common_title_bar_text_color = 2131427402;
    public static final int dim_foreground_disabled_material_dark = 2131427403;
    public static final int dim_foreground_disabled_material_light = 2131427404;
    public static final int dim_foreground_material_dark = 2131427405;
    public static final int dim_foreground_material_light = 2131427406;
    public static final int divider_default = 2131427407;
    public static final int dtp_number_text_color = 2131427408;
    public static final int dtp_primary_text_holo_dark = 2131427783;
    public static final int foreground_material_dark = 2131427409;
    public static final int foreground_material_light = 2131427410;
    public static final int green = 2131427412;
    public static final int green_500 = 2131427413;
    public static final int highlighted_text_holo_dark = 2131427414;
    public static final int highlighted_text_material_dark = 2131427415;
    public static final int highlighted_text_material_light = 2131427416;
    public static final int hint_foreground_holo_dark = 2131427417;
    public static final int hint_foreground_material_dark = 2131427418;
    public static final int hint_foreground_material_light = 2131427419;
    public static final int holo_blue_light = 2131427420;
    public static final int input_edittext_background = 2131427426;
    public static final int input_edittext_border = 2131427427;
    public static final int lay_payment_primary_text_color = 2131427429;
    public static final int lay_payment_second_text_color = 2131427430;
    /**
     * The lib_ prefixed colors are plain entries like the rest. They are grouped together only
     * because the declarations are sorted by name.
     */
    public static final int lib_cias_alert_dialog_divider = 2131427431;
    public static final int lib_cias_alert_dialog_negative_btn_tcolor = 2131427432;
    public static final int lib_cias_alert_dialog_positive_btn_tcolor = 2131427433;
    public static final int lib_cias_material_progress_color = 2131427434;
    public static final int lib_core_alert_dialog_message_color = 2131427435;
    public static final int lib_core_toast_tcolor = 2131427436;
    public static final int lib_prl_header_footer_text_color = 2131427437;
    /**
     * The three mark_ fields follow one another with step 1, from 2131427438 to 2131427440.
     */
    public static final int mark_3d = 2131427438;
    public static final int mark_imax = 2131427439;
    public static final int mark_new = 2131427440;
    public static final int material_blue_grey_800 = 2131427442;
    public static final int material_blue_grey_900 = 2131427443;
    public static final int material_blue_grey_950 = 2131427444;
    public static final int material_deep_teal_200 = 2131427445;
    public static final int material_deep_teal_500 = 2131427446;
    public static final int material_grey_100 = 2131427447;
    public static final int material_grey_300 = 2131427448;
    public static final int material_grey_50 = 2131427449;
    public static final int material_grey_600 = 2131427450;
    public static final int material_grey_800 = 2131427451;
    public static final int material_grey_850 = 2131427452;
    public static final int material_grey_900 = 2131427453;
    /**
     * In each md_ palette, the order of the fields follows text sorting of the names. So _50 comes
     * after _400, and its number follows that position: md_amber_400 is 2131427457 and md_amber_50
     * is 2131427458.
     */
    public static final int md_amber_100 = 2131427454;
    public static final int md_amber_200 = 2131427455;
    public static final int md_amber_300 = 2131427456;
    public static final int md_amber_400 = 2131427457;
    public static final int md_amber_50 = 2131427458;
    public static final int md_amber_500 = 2131427459;
    public static final int md_amber_600 = 2131427460;
    public static final int md_amber_700 = 2131427461;
    public static final int md_amber_800 = 2131427462;
    public static final int md_amber_900 = 2131427463;
    /**
     * The A-suffixed shades of each palette follow the numeric shades directly, continuing the
     * same run of numbers up to md_amber_A700 at 2131427467.
     */
    public static final int md_amber_A100 = 2131427464;
    public static final int md_amber_A200 = 2131427465;
    public static final int md_amber_A400 = 2131427466;
    public static final int md_amber_A700 = 2131427467;
    /**
     * This single black entry sits alone between the amber and blue palettes, at 2131427468,
     * because the declarations are sorted by name.
     */
    public static final int md_black_1000 = 2131427468;
    public static final int md_blue_100 = 2131427469;
    public static final int md_blue_200 = 2131427470;
    public static final int md_blue_300 = 2131427471;
    public static final int md_blue_400 = 2131427472;
    public static final int md_blue_50 = 2131427473;
    public static final int md_blue_500 = 2131427474;
    public static final int md_blue_600 = 2131427475;
    public static final int md_blue_700 = 2131427476;
    public static final int md_blue_800 = 2131427477;
    public static final int md_blue_900 = 2131427478;
    public static final int md_blue_A100 = 2131427479;
    public static final int md_blue_A200 = 2131427480;
    public static final int md_blue_A400 = 2131427481;
    public static final int md_blue_A700 = 2131427482;
    public static final int md_blue_grey_100 = 2131427483;
    public static final int md_blue_grey_200 = 2131427484;
    public static final int md_blue_grey_300 = 2131427485;
    public static final int md_blue_grey_400 = 2131427486;
    public static final int md_blue_grey_50 = 2131427487;
    public static final int md_blue_grey_500 = 2131427488;
    public static final int md_blue_grey_600 = 2131427489;
    public static final int md_blue_grey_700 = 2131427490;
    public static final int md_blue_grey_800 = 2131427491;
    public static final int md_blue_grey_900 = 2131427492;
    public static final int md_brown_100 = 2131427493;
    public static final int md_brown_200 = 2131427494;
    public static final int md_brown_300 = 2131427495;
    public static final int md_brown_400 = 2131427496;
    public static final int md_brown_50 = 2131427497;
    public static final int md_brown_500 = 2131427498;
    public static final int md_brown_600 = 2131427499;
    public static final int md_brown_700 = 2131427500;
    public static final int md_brown_800 = 2131427501;
    public static final int md_brown_900 = 2131427502;
    public static final int md_cyan_100 = 2131427503;
    public static final int md_cyan_200 = 2131427504;
    public static final int md_cyan_300 = 2131427505;
    public static final int md_cyan_400 = 2131427506;
    public static final int md_cyan_50 = 2131427507;
    public static final int md_cyan_500 = 2131427508;
    public static final int md_cyan_600 = 2131427509;
    public static final int md_cyan_700 = 2131427510;
    public static final int md_cyan_800 = 2131427511;
    public static final int md_cyan_900 = 2131427512;
    public static final int md_cyan_A100 = 2131427513;
    public static final int md_cyan_A200 = 2131427514;
    public static final int md_cyan_A400 = 2131427515;
    public static final int md_cyan_A700 = 2131427516;
    public static final int md_deep_orange_100 = 2131427517;
    public static final int md_deep_orange_200 = 2131427518;
    public static final int md_deep_orange_300 = 2131427519;
    public static final int md_deep_orange_400 = 2131427520;
    public static final int md_deep_orange_50 = 2131427521;
    public static final int md_deep_orange_500 = 2131427522;
    public static final int md_deep_orange_600 = 2131427523;
    public static final int md_deep_orange_700 = 2131427524;
    public static final int md_deep_orange_800 = 2131427525;
    public static final int md_deep_orange_900 = 2131427526;
    public static final int md_deep_orange_A100 = 2131427527;
    public static final int md_deep_orange_A200 = 2131427528;
    public static final int md_deep_orange_A400 = 2131427529;
    public static final int md_deep_orange_A700 = 2131427530;
    public static final int md_deep_purple_100 = 2131427531;
    public static final int md_deep_purple_200 = 2131427532;
    public static final int md_deep_purple_300 = 2131427533;
    public static final int md_deep_purple_400 = 2131427534;
    public static final int md_deep_purple_50 = 2131427535;
    public static final int md_deep_purple_500 = 2131427536;
    public static final int md_deep_purple_600 = 2131427537;
    public static final int md_deep_purple_700 = 2131427538;
    public static final int md_deep_purple_800 = 2131427539;
    public static final int md_deep_purple_900 = 2131427540;
    public static final int md_deep_purple_A100 = 2131427541;
    public static final int md_deep_purple_A200 = 2131427542;
    public static final int md_deep_purple_A400 = 2131427543;
    public static final int md_deep_purple_A700 = 2131427544;
    public static final int md_green_100 = 2131427545;
    public static final int md_green_200 = 2131427546;
    public static final int md_green_300 = 2131427547;
    public static final int md_green_400 = 2131427548;
    public static final int md_green_50 = 2131427549;
    public static final int md_green_500 = 2131427550;
    public static final int md_green_600 = 2131427551;
    public static final int md_green_700 = 2131427552;
    public static final int md_green_800 = 2131427553;
    public static final int md_green_900 = 2131427554;
    public static final int md_green_A100 = 2131427555;
    public static final int md_green_A200 = 2131427556;
    public static final int md_green_A400 = 2131427557;
    public static final int md_green_A700 = 2131427558;
    public static final int md_grey_100 = 2131427559;
    public static final int md_grey_200 = 2131427560;
    public static final int md_grey_300 = 2131427561;
    public static final int md_grey_400 = 2131427562;
    public static final int md_grey_50 = 2131427563;
    public static final int md_grey_500 = 2131427564;
    public static final int md_grey_600 = 2131427565;
    public static final int md_grey_700 = 2131427566;
    public static final int md_grey_800 = 2131427567;
    public static final int md_grey_900 = 2131427568;
    public static final int md_indigo_100 = 2131427569;
    public static final int md_indigo_200 = 2131427570;
    public static final int md_indigo_300 = 2131427571;
    public static final int md_indigo_400 = 2131427572;
    public static final int md_indigo_50 = 2131427573;
    public static final int md_indigo_500 = 2131427574;
    public static final int md_indigo_600 = 2131427575;
    public static final int md_indigo_700 = 2131427576;
    public static final int md_indigo_800 = 2131427577;
    public static final int md_indigo_900 = 2131427578;
    public static final int md_indigo_A100 = 2131427579;
    public static final int md_indigo_A200 = 2131427580;
    public static final int md_indigo_A400 = 2131427581;
    public static final int md_indigo_A700 = 2131427582;
    public static final int md_light_blue_100 = 2131427583;
    public static final int md_light_blue_200 = 2131427584;
    public static final int md_light_blue_300 = 2131427585;
    public static final int md_light_blue_400 = 2131427586;
    public static final int md_light_blue_50 = 2131427587;
    public static final int md_light_blue_500 = 2131427588;
    public static final int md_light_blue_600 = 2131427589;
    public static final int md_light_blue_700 = 2131427590;
    public static final int md_light_blue_800 = 2131427591;
    public static final int md_light_blue_900 = 2131427592;
    public static final int md_light_blue_A100 = 2131427593;
    public static final int md_light_blue_A200 = 2131427594;
    public static final int md_light_blue_A400 = 2131427595;
    public static final int md_light_blue_A700 = 2131427596;
    public static final int md_light_green_100 = 2131427597;
    public static final int md_light_green_200 = 2131427598;
    public static final int md_light_green_300 = 2131427599;
    public static final int md_light_green_400 = 2131427600;
    public static final int md_light_green_50 = 2131427601;
    public static final int md_light_green_500 = 2131427602;
    public static final int md_light_green_600 = 2131427603;
    public static final int md_light_green_700 = 2131427604;
    public static final int md_light_green_800 = 2131427605;
    public static final int md_light_green_900 = 2131427606;
    public static final int md_light_green_A100 = 2131427607;
    public static final int md_light_green_A200 = 2131427608;
    public static final int md_light_green_A400 = 2131427609;
    public static final int md_light_green_A700 = 2131427610;
    public static final int md_lime_100 = 2131427611;
    public static final int md_lime_200 = 2131427612;
    public static final int md_lime_300 = 2131427613;
    public static final int md_lime_400 = 2131427614;
    public static final int md_lime_50 = 2131427615;
    public static final int md_lime_500 = 2131427616;
    public static final int md_lime_600 = 2131427617;
    public static final int md_lime_700 = 2131427618;
    public static final int md_lime_800 = 2131427619;
    public static final int md_lime_900 = 2131427620;
    public static final int md_lime_A100 = 2131427621;
    public static final int md_lime_A200 = 2131427622;
    public static final int md_lime_A400 = 2131427623;
    public static final int md_lime_A700 = 2131427624;
    public static final int md_orange_100 = 2131427625;
    public static final int md_orange_200 = 2131427626;
    public static final int md_orange_300 = 2131427627;
    public static final int md_orange_400 = 2131427628;
    public static final int md_orange_50 = 2131427629;
    public static final int md_orange_500 = 2131427630;
    public static final int md_orange_600 = 2131427631;
    public static final int md_orange_700 = 2131427632;
    public static final int md_orange_800 = 2131427633;
    public static final int md_orange_900 = 2131427634;
    public static final int md_orange_A100 = 2131427635;
    public static final int md_orange_A200 = 2131427636;
    public static final int md_orange_A400 = 2131427637;
    public static final int md_orange_A700 = 2131427638;
    public static final int md_pink_100 = 2131427639;
    public static final int md_pink_200 = 2131427640;
    public static final int md_pink_300 = 2131427641;
    public static final int md_pink_400 = 2131427642;
    public static final int md_pink_50 = 2131427643;
    public static final int md_pink_500 = 2131427644;
    public static final int md_pink_600 = 2131427645;
    public static final int md_pink_700 = 2131427646;
    public static final int md_pink_800 = 2131427647;
    public static final int md_pink_900 = 2131427648;
    public static final int md_pink_A100 = 2131427649;
    public static final int md_pink_A200 = 2131427650;
    public static final int md_pink_A400 = 2131427651;
    public static final int md_pink_A700 = 2131427652;
    public static final int md_purple_100 = 2131427653;
    public static final int md_purple_200 = 2131427654;
    public static final int md_purple_300 = 2131427655;
    public static final int md_purple_400 = 2131427656;
    public static final int md_purple_50 = 2131427657;
    public static final int md_purple_500 = 2131427658;
    public static final int md_purple_600 = 2131427659;
    public static final int md_purple_700 = 2131427660;
    public static final int md_purple_800 = 2131427661;
    public static final int md_purple_900 = 2131427662;
    public static final int md_purple_A100 = 2131427663;
    public static final int md_purple_A200 = 2131427664;
    public static final int md_purple_A400 = 2131427665;
    public static final int md_purple_A700 = 2131427666;
    public static final int md_red_100 = 2131427667;
    public static final int md_red_200 = 2131427668;
    public static final int md_red_300 = 2131427669;
    public static final int md_red_400 = 2131427670;
    public static final int md_red_50 = 2131427671;
    public static final int md_red_500 = 2131427672;
    public static final int md_red_600 = 2131427673;
    public static final int md_red_700 = 2131427674;
    public static final int md_red_800 = 2131427675;
    public static final int md_red_900 = 2131427676;
    public static final int md_red_A100 = 2131427677;
    public static final int md_red_A200 = 2131427678;
    public static final int md_red_A400 = 2131427679;
    public static final int md_red_A700 = 2131427680;
    public static final int md_teal_100 = 2131427681;
    public static final int md_teal_200 = 2131427682;
    public static final int md_teal_300 = 2131427683;
    public static final int md_teal_400 = 2131427684;
    public static final int md_teal_50 = 2131427685;
    public static final int md_teal_500 = 2131427686;
    public static final int md_teal_600 = 2131427687;
    public static final int md_teal_700 = 2131427688;
    public static final int md_teal_800 = 2131427689;
    public static final int md_teal_900 = 2131427690;
    public static final int md_teal_A100 = 2131427691;
    public static final int md_teal_A200 = 2131427692;
    public static final int md_teal_A400 = 2131427693;
    public static final int md_teal_A700 = 2131427694;
    /**
     * This single white entry sits alone between the teal and yellow palettes, at 2131427695.
     */
    public static final int md_white_1000 = 2131427695;
    public static final int md_yellow_100 = 2131427696;
    public static final int md_yellow_200 = 2131427697;
    public static final int md_yellow_300 = 2131427698;
    public static final int md_yellow_400 = 2131427699;
    public static final int md_yellow_50 = 2131427700;
    public static final int md_yellow_500 = 2131427701;
    public static final int md_yellow_600 = 2131427702;
    public static final int md_yellow_700 = 2131427703;
    public static final int md_yellow_800 = 2131427704;
    public static final int md_yellow_900 = 2131427705;
    public static final int md_yellow_A100 = 2131427706;
    public static final int md_yellow_A200 = 2131427707;
    public static final int md_yellow_A400 = 2131427708;
    public static final int md_yellow_A700 = 2131427709;
    public static final int navpage = 2131427710;
    public static final int primary_dark_material_dark = 2131427716;
    public static final int primary_dark_material_light = 2131427717;
    public static final int primary_material_dark = 2131427718;
    public static final int primary_material_light = 2131427719;
    public static final int primary_text_default_material_dark = 2131427720;
    public static final int primary_text_default_material_light = 2131427721;
    public static final int primary_text_disabled_material_dark = 2131427722;
    public static final int primary_text_disabled_material_light = 2131427723;
    public static final int purple = 2131427724;
    public static final int red = 2131427725;
    public static final int ripple_material_dark = 2131427727;
    public static final int ripple_material_light = 2131427728;
    public static final int scroller_bar_thumb_color = 2131427729;
    public static final int scroller_bar_track_color = 2131427730;
    public static final int secondary_text_default_material_dark = 2131427736;
    public static final int secondary_text_default_material_light = 2131427737;
    public static final int secondary_text_disabled_material_dark = 2131427738;
    public static final int secondary_text_disabled_material_light = 2131427739;
    /**
     * The selector_ fields return to the high range next to the abc_ values, starting at
     * 2131427784. They are still ordinary constants like the others.
     */
    public static final int selector_btn_major_tcolor = 2131427784;
    public static final int selector_btn_major_tcolor_stroke = 2131427785;
    public static final int selector_btn_minor_tcolor = 2131427786;
    public static final int selector_btn_minor_tcolor_stroke = 2131427787;
    public static final int selector_vpi_tcolor = 2131427789;
    public static final int silver = 2131427740;
    public static final int switch_thumb_disabled_material_dark = 2131427741;
    public static final int switch_thumb_disabled_material_light = 2131427742;
    /**
     * This pair holds 2131427790 and 2131427791, while the switch_thumb fields around it stay in
     * the 21314277xx range.
     */
    public static final int switch_thumb_material_dark = 2131427790;
    public static final int switch_thumb_material_light = 2131427791;
    public static final int switch_thumb_normal_material_dark = 2131427743;
    public static final int switch_thumb_normal_material_light = 2131427744;
    public static final int tb_munion_item_force = 2131427745;
    public static final int tcolor_hint_default = 2131427746;
    public static final int tcolor_input_default = 2131427748;
    public static final int vp_circle_indicator_checked_color = 2131427759;
    public static final int vp_circle_indicator_normal_color = 2131427760;
    public static final int vpi_background_checked = 2131427761;
    public static final int vpi_background_normal = 2131427762;
    public static final int vpi_pager_sliding_tab_bg_pressed = 2131427768;
    public static final int vpi_tcolor_checked = 2131427769;
    public static final int vpi_tcolor_normal = 2131427770;
    /**
     * This is the last field that has its value in its declaration. Every later field is a blank
     * final whose value comes from the static block.
     */
    public static final int yellow = 2131427772;
    public static final int amap_info_window_text_color;
    public static final int black;
    public static final int gray;
    public static final int lay_payment_divider_color;
    public static final int transparent;
    public static final int vpi_default_circle_indicator_fill_color;
    public static final int vpi_default_circle_indicator_page_color;
    public static final int vpi_default_circle_indicator_stroke_color;
    public static final int vpi_default_line_indicator_selected_color;
    public static final int vpi_default_line_indicator_unselected_color;
    /**
     * This field is declared last but is assigned second in the static block. The assignment order
     * does not need to match the declaration order, because no assignment reads another field.
     */
    public static final int white;

    static {
        // Runs once, when the class is initialized, before any other class can see these fields.
        // After that, each value stays fixed for the life of the class.
        black = 2131427350;
        white = 2131427771;
        gray = 2131427411;
        transparent = 2131427757;
        lay_payment_divider_color = 2131427428;
        amap_info_window_text_color = 2131427334;
        vpi_default_circle_indicator_fill_color = 2131427763;
        vpi_default_circle_indicator_page_color = 2131427764;
        vpi_default_circle_indicator_stroke_color = 2131427765;
        vpi_default_line_indicator_selected_color = 2131427766;
        vpi_default_line_indicator_unselected_color = 2131427767;
    }
}
