package com.zenlator.pda;

public final class R {
    public static final class string {
        public static int txt_next=2131952775;
        public static int txt_pairing=2131952776;
        public static int txt_priming=2131952777;
        public static int txt_protocal_1=2131952778;
        public static int txt_protocal_and=2131952779;
        public static int txt_pump_unpair=2131952780;
        public static int txt_restart=2131952781;
        public static int txt_rewind_tip=2131952782;
        public static int txt_rssi_normal=2131952783;
        public static int txt_rssi_null=2131952784;
        public static int txt_ruler_content_cal=2131952785;
        public static int txt_skip=2131952786;
        public static int txt_temp_pump=2131952787;
        public static int txt_understood=2131952788;
        public static int txt_update_pump=2131952789;
        public static int txt_update_storage=2131952790;
        public static int txt_version_desc=2131952791;
        public static int txt_warm_cgms=2131952792;
        public static int unit_am=2131952793;
        public static int unit_day=2131952794;
        public static int unit_g=2131952795;
        public static int unit_gu=2131952796;
        public static int unit_hour=2131952797;
        public static int unit_hour2=2131952798;
        public static int unit_line=2131952799;
        public static int unit_mgdl=2131952800;
        public static int unit_min=2131952801;
        public static int unit_min2=2131952802;
        public static int unit_mmolL=2131952803;
        public static int unit_mmolLu=2131952804;
        public static int unit_newline=2131952805;
        public static int unit_off=2131952806;
        public static int unit_on=2131952807;
        public static int unit_part=2131952808;
        public static int unit_pm=2131952809;
        public static int unit_precent=2131952810;
        public static int unit_s=2131952811;
        public static int unit_u=2131952812;
        public static int unit_uday=2131952813;
        public static int unit_uhour=2131952814;
        public static int unit_uhr=2131952815;
        public static int unit_umin=2131952816;
        public static int unit_zero=2131952817;
        public static int user_agreement=2131952818;
        public static int user_check=2131952819;
        public static int user_sign_toast_emailEmpty=2131952820;
        public static int user_sign_toast_emailError=2131952821;
        public static int user_sign_toast_phoneEmpty=2131952822;
        public static int user_sign_toast_phoneError=2131952823;
        public static int user_sign_toast_pwdEmpty=2131952824;
        public static int user_sign_toast_pwdFormat=2131952825;
        public static int user_sign_toast_repwdError=2131952826;
        public static int verfication_code_get=2131952827;
        public static int verfication_code_logo=2131952828;
        public static int verfication_code_no_empty=2131952829;
        public static int verfication_code_resend=2131952830;
        public static int verfication_code_submit=2131952831;
        public static int verfication_code_tip=2131952832;
        public static int verfication_code_tip_phone=2131952833;
        public static int verfication_code_unit_second=2131952834;
        public static int warning_pump_autooff=2131952835;
        public static int warning_pump_capacity_low=2131952836;
        public static int warning_pump_low_cap=2131952837;
        public static int warning_pump_reservoir_low=2131952838;
        public static int warning_pump_signal_miss=2131952839;
        public static int warning_pump_smart_glucose_miss=2131952840;
        public static int welcome_sync_data=2131952842;
        public static int wifi_ip_address=2131952843;
        public static int wifi_ip_dns1=2131952844;
        public static int wifi_ip_dns2=2131952845;
        public static int wifi_ip_gateway=2131952846;
        public static int wifi_ip_netmask=2131952847;

        private string() {}
    }
    public static final class xml {
        public static int accessory_filter=2132148224;
        public static int device_usb=2132148225;
        public static int network_security_config=2132148226;

        private xml() {}
    }
    public static final class style {
        public static int AppTheme=2132017161;
        public static int AppTheme_ScreenAnim=2132017162;
        public static int BottomAnimStyle=2132017435;
        public static int BottomNavigationViewCustom=2132017436;
        public static int BottomNavigationViewTextAppearance=2132017437;
        public static int CustomDialog=2132017441;
        public static int CustomDialogTheme=2132017442;
        public static int DialogFullScreen=2132017443;
        public static int EditTextStyle_Alignment=2132017449;
        public static int EventButtonFlat=2132017450;
        public static int LoginCheckBox=2132017451;
        public static int MyDialog=2132017472;
        public static int MyEditText=2132017473;
        public static int NoTitleTranslucentTheme=2132017474;
        public static int ProgressBar_Mini=2132017489;
        public static int RadioButtonFlat=2132017490;
        public static int StateButtonBase=2132017568;
        public static int StateButtonRaised=2132017569;
        public static int TextStyle_Alignment=2132017690;
        public static int Theme_PDA=2132017793;
        public static int btn_base=2132018280;
        public static int btn_cgms_pair=2132018281;
        public static int btn_keyboard=2132018282;
        public static int btn_keyboard_line=2132018283;
        public static int btn_keyboard_line2=2132018284;
        public static int btn_keyboard_xline=2132018285;
        public static int button_base=2132018286;
        public static int dialog=2132018288;
        public static int dialogWindowAnim=2132018289;
        public static int dialog_alert_btn=2132018290;
        public static int dialog_btn_base=2132018291;
        public static int dialog_in=2132018292;
        public static int history_home_txt1=2132018293;
        public static int history_home_txt2=2132018294;
        public static int home_item_iv=2132018295;
        public static int ll_screeen_item=2132018296;
        public static int ll_screeen_item2=2132018297;
        public static int setting_baserate_time=2132018298;
        public static int style_baseRate_now=2132018299;
        public static int style_baseRate_update=2132018300;
        public static int style_bolus_guide_title=2132018301;
        public static int style_bolus_preset_input=2132018302;
        public static int style_bolus_preset_unit=2132018303;
        public static int style_bolus_title=2132018304;
        public static int style_boluscal_item=2132018305;
        public static int style_btn=2132018306;
        public static int style_btn_home=2132018307;
        public static int style_btn_unpair=2132018308;
        public static int style_dash_setting=2132018309;
        public static int style_desc_v2=2132018310;
        public static int style_dialog_content=2132018311;
        public static int style_dialog_title=2132018312;
        public static int style_edit_limit=2132018313;
        public static int style_fun_setting=2132018314;
        public static int style_fun_setting2=2132018315;
        public static int style_guide_content=2132018316;
        public static int style_history_label=2132018317;
        public static int style_history_line=2132018318;
        public static int style_history_title=2132018319;
        public static int style_history_value=2132018320;
        public static int style_home_bg1=2132018321;
        public static int style_home_hour_select=2132018322;
        public static int style_home_pump=2132018323;
        public static int style_home_title=2132018324;
        public static int style_home_txt1=2132018325;
        public static int style_home_txt2=2132018326;
        public static int style_home_txt3=2132018327;
        public static int style_home_txt4=2132018328;
        public static int style_index_title=2132018329;
        public static int style_item=2132018330;
        public static int style_item_333=2132018331;
        public static int style_item_desc=2132018332;
        public static int style_item_setting=2132018333;
        public static int style_item_setting2=2132018334;
        public static int style_item_setting3=2132018335;
        public static int style_item_title=2132018336;
        public static int style_item_v2=2132018337;
        public static int style_item_v3=2132018338;
        public static int style_jt_title=2132018339;
        public static int style_line_setting=2132018340;
        public static int style_line_tab=2132018341;
        public static int style_margin_lr_20=2132018342;
        public static int style_margin_top=2132018343;
        public static int style_mode_title=2132018344;
        public static int style_nav_txt=2132018345;
        public static int style_nav_txt_white=2132018346;
        public static int style_notify_text=2132018347;
        public static int style_screen_item=2132018348;
        public static int style_screen_pump=2132018349;
        public static int style_screen_simple_item=2132018350;
        public static int style_screen_title=2132018351;
        public static int style_select_title=2132018352;
        public static int style_setting_next=2132018353;
        public static int style_setting_space=2132018354;
        public static int style_setting_title=2132018355;
        public static int style_space_setting=2132018356;
        public static int style_system_close=2132018357;
        public static int style_text_baserate=2132018358;
        public static int style_text_bolus_cal=2132018359;
        public static int style_text_doctor_order_sync=2132018360;
        public static int style_text_label=2132018361;
        public static int style_time_desc=2132018362;
        public static int style_title=2132018363;
        public static int style_title_setting=2132018364;
        public static int style_title_setting2=2132018365;
        public static int style_title_txt=2132018366;
        public static int text_code_editStyle=2132018367;
        public static int trend_desc_TIR=2132018368;
        public static int trend_text_TIR=2132018369;
        public static int txtEmptyCgms=2132018370;
        public static int txt_base=2132018371;
        public static int txt_baserate_update=2132018372;
        public static int txt_food_desc=2132018373;
        public static int txt_food_desc_add=2132018374;
        public static int txt_food_title=2132018375;
        public static int txt_food_title_add=2132018376;
        public static int txt_guide_content=2132018377;
        public static int txt_guide_title=2132018378;
        public static int txt_history_title=2132018379;
        public static int txt_item_search=2132018380;
        public static int txt_item_setting3=2132018381;
        public static int txt_order_bolus_content=2132018382;
        public static int txt_order_bolus_preset=2132018383;
        public static int txt_order_detail_content=2132018384;
        public static int txt_pair_err=2132018385;
        public static int view_password_dot=2132018386;
        public static int view_password_dot2=2132018387;
        public static int view_password_num=2132018388;
        public static int view_password_num_black=2132018389;

        private style() {}
    }
    public static final class styleable {
        public static int ActionBarWidget_actionBarBackground=0x00000000;
        public static int ActionBarWidget_actionBarIconSize=0x00000001;
        public static int ActionBarWidget_actionBarTitleTextColor=0x00000002;
        public static int ActionBarWidget_actionBarTitleTextSize=0x00000003;
        public static int ActionBarWidget_leftIcon=0x00000004;
        public static int ActionBarWidget_rightIcon=0x00000005;
        public static int ActionBarWidget_titleRightIcon=0x00000006;
        public static int ActionBarWidget_titleText=0x00000007;
        public static int CEditText_circleColor=0x00000000;
        public static int CEditText_circleRadius=0x00000001;
        public static int CEditText_count=0x00000002;
        public static int CEditText_focusLineColor=0x00000003;
        public static int CEditText_focusStokeColor=0x00000004;
        public static int CEditText_height=0x00000005;
        public static int CEditText_isDrawCircle=0x00000006;
        public static int CEditText_isDrawLine=0x00000007;
        public static int CEditText_lineColor=0x00000008;
        public static int CEditText_lineWidth=0x00000009;
        public static int CEditText_spaceWidth=0x0000000a;
        public static int CEditText_stokesColor=0x0000000b;
        public static int CEditText_textColor=0x0000000c;
        public static int CEditText_textSize=0x0000000d;
        public static int CircleImageView_border_color=0x00000000;
        public static int CircleImageView_border_overlay=0x00000001;
        public static int CircleImageView_border_width=0x00000002;
        public static int DragScrollDetailsLayout_default_panel=0x00000000;
        public static int DragScrollDetailsLayout_duration=0x00000001;
        public static int DragScrollDetailsLayout_percent=0x00000002;
        public static int NavTopWidget_desc=0x00000000;
        public static int NavTopWidget_title=0x00000001;
        public static int PDA_pdaFirstBgColor=0x00000000;
        public static int RuleView_gv_currentValue=0x00000000;
        public static int RuleView_gv_gradationGap=0x00000001;
        public static int RuleView_gv_gradationNumberGap=0x00000002;
        public static int RuleView_gv_gradationUnit=0x00000003;
        public static int RuleView_gv_indicatorLineLen=0x00000004;
        public static int RuleView_gv_longGradationLen=0x00000005;
        public static int RuleView_gv_longLineWidth=0x00000006;
        public static int RuleView_gv_maxValue=0x00000007;
        public static int RuleView_gv_minValue=0x00000008;
        public static int RuleView_gv_numberPerCount=0x00000009;
        public static int RuleView_gv_shortGradationLen=0x0000000a;
        public static int RuleView_gv_shortLineWidth=0x0000000b;
        public static int RuleView_zjun_bgColor=0x0000000c;
        public static int RuleView_zjun_gradationColor=0x0000000d;
        public static int RuleView_zjun_indicatorLineColor=0x0000000e;
        public static int RuleView_zjun_indicatorLineWidth=0x0000000f;
        public static int RuleView_zjun_textColor=0x00000010;
        public static int RuleView_zjun_textSize=0x00000011;
        public static int SettingChart_mode=0x00000000;
        public static int SettingItemWidget_desc=0x00000000;
        public static int SettingItemWidget_descColor=0x00000001;
        public static int SettingItemWidget_has_down=0x00000002;
        public static int SettingItemWidget_has_line=0x00000003;
        public static int SettingItemWidget_has_next=0x00000004;
        public static int SettingItemWidget_has_switch=0x00000005;
        public static int SettingItemWidget_icon=0x00000006;
        public static int SettingItemWidget_imageUrl=0x00000007;
        public static int SettingItemWidget_mode=0x00000008;
        public static int SettingItemWidget_settingItemBackground=0x00000009;
        public static int SettingItemWidget_settingItemHeight=0x0000000a;
        public static int SettingItemWidget_settingItemIconColor=0x0000000b;
        public static int SettingItemWidget_settingItemIconSize=0x0000000c;
        public static int SettingItemWidget_settingItemTitleTextColor=0x0000000d;
        public static int SettingItemWidget_settingItemTitleTextSize=0x0000000e;
        public static int SettingItemWidget_settingItemValueTextColor=0x0000000f;
        public static int SettingItemWidget_settingItemValueTextSize=0x00000010;
        public static int SettingItemWidget_time=0x00000011;
        public static int SettingItemWidget_title=0x00000012;
        public static int SettingItemWidget_value=0x00000013;
        public static int ShimmerFrameLayout_shimmer_auto_start=0x00000000;
        public static int ShimmerFrameLayout_shimmer_base_alpha=0x00000001;
        public static int ShimmerFrameLayout_shimmer_base_color=0x00000002;
        public static int ShimmerFrameLayout_shimmer_clip_to_children=0x00000003;
        public static int ShimmerFrameLayout_shimmer_colored=0x00000004;
        public static int ShimmerFrameLayout_shimmer_direction=0x00000005;
        public static int ShimmerFrameLayout_shimmer_dropoff=0x00000006;
        public static int ShimmerFrameLayout_shimmer_duration=0x00000007;
        public static int ShimmerFrameLayout_shimmer_fixed_height=0x00000008;
        public static int ShimmerFrameLayout_shimmer_fixed_width=0x00000009;
        public static int ShimmerFrameLayout_shimmer_height_ratio=0x0000000a;
        public static int ShimmerFrameLayout_shimmer_highlight_alpha=0x0000000b;
        public static int ShimmerFrameLayout_shimmer_highlight_color=0x0000000c;
        public static int ShimmerFrameLayout_shimmer_intensity=0x0000000d;
        public static int ShimmerFrameLayout_shimmer_repeat_count=0x0000000e;
        public static int ShimmerFrameLayout_shimmer_repeat_delay=0x0000000f;
        public static int ShimmerFrameLayout_shimmer_repeat_mode=0x00000010;
        public static int ShimmerFrameLayout_shimmer_shape=0x00000011;
        public static int ShimmerFrameLayout_shimmer_tilt=0x00000012;
        public static int ShimmerFrameLayout_shimmer_width_ratio=0x00000013;
        public static int ShimmerTextView_shimmer_auto_start=0x00000000;
        public static int ShimmerTextView_shimmer_base_alpha=0x00000001;
        public static int ShimmerTextView_shimmer_base_color=0x00000002;
        public static int ShimmerTextView_shimmer_clip_to_children=0x00000003;
        public static int ShimmerTextView_shimmer_colored=0x00000004;
        public static int ShimmerTextView_shimmer_direction=0x00000005;
        public static int ShimmerTextView_shimmer_dropoff=0x00000006;
        public static int ShimmerTextView_shimmer_duration=0x00000007;
        public static int ShimmerTextView_shimmer_fixed_height=0x00000008;
        public static int ShimmerTextView_shimmer_fixed_width=0x00000009;
        public static int ShimmerTextView_shimmer_height_ratio=0x0000000a;
        public static int ShimmerTextView_shimmer_highlight_alpha=0x0000000b;
        public static int ShimmerTextView_shimmer_highlight_color=0x0000000c;
        public static int ShimmerTextView_shimmer_intensity=0x0000000d;
        public static int ShimmerTextView_shimmer_repeat_count=0x0000000e;
        public static int ShimmerTextView_shimmer_repeat_delay=0x0000000f;
        public static int ShimmerTextView_shimmer_repeat_mode=0x00000010;
        public static int ShimmerTextView_shimmer_shape=0x00000011;
        public static int ShimmerTextView_shimmer_tilt=0x00000012;
        public static int ShimmerTextView_shimmer_width_ratio=0x00000013;
        public static int SlideToggleView_stv_blockBottomMargin=0x00000000;
        public static int SlideToggleView_stv_blockLeftMargin=0x00000001;
        public static int SlideToggleView_stv_blockRightMargin=0x00000002;
        public static int SlideToggleView_stv_blockTopMargin=0x00000003;
        public static int SlideToggleView_stv_remain=0x00000004;
        public static int SlideToggleView_stv_slideBlock=0x00000005;
        public static int SlideToggleView_stv_text=0x00000006;
        public static int SlideToggleView_stv_textColor=0x00000007;
        public static int SlideToggleView_stv_textSize=0x00000008;
        public static int StateButton_animationDuration=0x00000000;
        public static int StateButton_bgRadius=0x00000001;
        public static int StateButton_isRound=0x00000002;
        public static int StateButton_normalBackgroundColor=0x00000003;
        public static int StateButton_normalStrokeColor=0x00000004;
        public static int StateButton_normalStrokeWidth=0x00000005;
        public static int StateButton_normalTextColor=0x00000006;
        public static int StateButton_pressedBackgroundColor=0x00000007;
        public static int StateButton_pressedStrokeColor=0x00000008;
        public static int StateButton_pressedStrokeWidth=0x00000009;
        public static int StateButton_pressedTextColor=0x0000000a;
        public static int StateButton_strokeDashGap=0x0000000b;
        public static int StateButton_strokeDashWidth=0x0000000c;
        public static int StateButton_unableBackgroundColor=0x0000000d;
        public static int StateButton_unableStrokeColor=0x0000000e;
        public static int StateButton_unableStrokeWidth=0x0000000f;
        public static int StateButton_unableTextColor=0x00000010;
        public static int VerificationCodeView_icv_et_bg_focus=0x00000000;
        public static int VerificationCodeView_icv_et_bg_normal=0x00000001;
        public static int VerificationCodeView_icv_et_divider_drawable=0x00000002;
        public static int VerificationCodeView_icv_et_number=0x00000003;
        public static int VerificationCodeView_icv_et_pwd=0x00000004;
        public static int VerificationCodeView_icv_et_pwd_radius=0x00000005;
        public static int VerificationCodeView_icv_et_text_color=0x00000006;
        public static int VerificationCodeView_icv_et_text_size=0x00000007;
        public static int VerificationCodeView_icv_et_width=0x00000008;
        public static int pickerview_wheelview_dividerColor=0x00000000;
        public static int pickerview_wheelview_dividerWidth=0x00000001;
        public static int pickerview_wheelview_gravity=0x00000002;
        public static int pickerview_wheelview_lineSpacingMultiplier=0x00000003;
        public static int pickerview_wheelview_textColorCenter=0x00000004;
        public static int pickerview_wheelview_textColorOut=0x00000005;
        public static int pickerview_wheelview_textSize=0x00000006;
        public static int[] ActionBarWidget={
                2130968577, 2130968579, 2130968589, 2130968590, 2130969314,
                2130969579, 2130969884, 2130969885
        };
        public static int[] CEditText={
                2130968793, 2130968795, 2130968925, 2130969103, 2130969104,
                2130969147, 2130969201, 2130969202, 2130969320, 2130969323,
                2130969691, 2130969721, 2130969828, 2130969844
        };
        public static int[] CircleImageView={
                2130968699, 2130968700, 2130968701
        };
        public static int[] DragScrollDetailsLayout={
                2130968961, 2130969001, 2130969527
        };
        public static int[] NavTopWidget={
                2130968966, 2130969873
        };
        public static int[] PDA={
                2130969526
        };
        public static int[] RuleView={
                2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
                2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
                2130969138, 2130969139, 2130969996, 2130969997, 2130969998,
                2130969999, 2130970000, 2130970001
        };
        public static int[] SettingChart={
                2130969435
        };
        public static int[] SettingItemWidget={
                2130968966, 2130968967, 2130969142, 2130969143, 2130969144,
                2130969145, 2130969166, 2130969187, 2130969435, 2130969627,
                2130969628, 2130969629, 2130969630, 2130969631, 2130969632,
                2130969633, 2130969634, 2130969869, 2130969873, 2130969932
        };
        public static int[] ShimmerFrameLayout={
                2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
                2130969651, 2130969652, 2130969653, 2130969654, 2130969655,
                2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665
        };
        public static int[] ShimmerTextView={
                2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
                2130969651, 2130969652, 2130969653, 2130969654, 2130969655,
                2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665
        };
        public static int[] SlideToggleView={
                2130969726, 2130969727, 2130969728, 2130969729, 2130969730,
                2130969731, 2130969732, 2130969733, 2130969734
        };
        public static int[] StateButton={
                2130968630, 2130968697, 2130969208, 2130969489, 2130969490,
                2130969491, 2130969492, 2130969550, 2130969551, 2130969552,
                2130969553, 2130969723, 2130969724, 2130969924, 2130969925,
                2130969926, 2130969927
        };
        public static int[] VerificationCodeView={
                2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
                2130969180, 2130969181, 2130969182, 2130969183
        };
        public static int[] pickerview={
                2130969955, 2130969956, 2130969957, 2130969958, 2130969959,
                2130969960, 2130969961
        };

        private styleable() {}
    }
}
