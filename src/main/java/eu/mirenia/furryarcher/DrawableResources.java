/*
 * Holds a flat table of int identifiers, one public static final field per drawable, that other
 * code reads by field name to refer to a drawable. Most fields get their value in the declaration
 * itself and so are compile-time constants. Fourteen are declared blank and receive their values
 * in the static initializer at the end of the class. The two groups behave differently for
 * callers. Initialized fields are inlined into the classes that read them and may serve as switch
 * case labels. The blank ones are read from the field at run time, after the class has been
 * initialized, and cannot appear where a constant expression is required.
 */
package eu.mirenia.furryarcher;

/** Summary of available drawable resources */
public final class DrawableResources {
	
	/**
	 * One declaration statement covers every field, separated by leading commas, so each name
	 * shares the public static final int modifiers written once here. Around each blank entry,
	 * values rise by one per field, from 2130837504 at ab_comment to 2130838014 at the last name.
	 * The step from list_selector_holo_light (2130837833) to menu_dropdown_panel_holo_dark
	 * (2130837836) leaves 2130837834 and 2130837835 without a field. A name given no initializer
	 * here must get exactly one assignment in the static block below.
	 */
	public static final int
		 ab_comment = 2130837504
		,ab_share = 2130837505
		,ab_star_off
		,ab_star_on
		,abs__ab_bottom_solid_dark_holo = 2130837508
		,abs__ab_bottom_solid_inverse_holo = 2130837509
		,abs__ab_bottom_solid_light_holo = 2130837510
		,abs__ab_bottom_transparent_dark_holo = 2130837511
		,abs__ab_bottom_transparent_light_holo = 2130837512
		,abs__ab_share_pack_holo_dark = 2130837513
		,abs__ab_share_pack_holo_light = 2130837514
		,abs__ab_solid_dark_holo = 2130837515
		,abs__ab_solid_light_holo = 2130837516
		,abs__ab_solid_shadow_holo = 2130837517
		,abs__ab_stacked_solid_dark_holo = 2130837518
		,abs__ab_stacked_solid_light_holo = 2130837519
		,abs__ab_stacked_transparent_dark_holo = 2130837520
		,abs__ab_stacked_transparent_light_holo = 2130837521
		,abs__ab_transparent_dark_holo = 2130837522
		,abs__ab_transparent_light_holo = 2130837523
		,abs__activated_background_holo_dark = 2130837524
		,abs__activated_background_holo_light = 2130837525
		,abs__btn_cab_done_default_holo_dark = 2130837526
		,abs__btn_cab_done_default_holo_light = 2130837527
		,abs__btn_cab_done_focused_holo_dark = 2130837528
		,abs__btn_cab_done_focused_holo_light = 2130837529
		,abs__btn_cab_done_holo_dark = 2130837530
		,abs__btn_cab_done_holo_light = 2130837531
		,abs__btn_cab_done_pressed_holo_dark = 2130837532
		,abs__btn_cab_done_pressed_holo_light = 2130837533
		,abs__cab_background_bottom_holo_dark = 2130837534
		,abs__cab_background_bottom_holo_light = 2130837535
		,abs__cab_background_top_holo_dark = 2130837536
		,abs__cab_background_top_holo_light = 2130837537
		,abs__dialog_full_holo_dark = 2130837538
		,abs__dialog_full_holo_light = 2130837539
		,abs__ic_ab_back_holo_dark = 2130837540
		,abs__ic_ab_back_holo_light = 2130837541
		,abs__ic_cab_done_holo_dark = 2130837542
		,abs__ic_cab_done_holo_light = 2130837543
		,abs__ic_clear = 2130837544
		,abs__ic_clear_disabled = 2130837545
		,abs__ic_clear_holo_light = 2130837546
		,abs__ic_clear_normal = 2130837547
		,abs__ic_clear_search_api_disabled_holo_light = 2130837548
		,abs__ic_clear_search_api_holo_light = 2130837549
		,abs__ic_go = 2130837550
		,abs__ic_go_search_api_holo_light = 2130837551
		,abs__ic_menu_moreoverflow_holo_dark = 2130837552
		,abs__ic_menu_moreoverflow_holo_light = 2130837553
		,abs__ic_menu_moreoverflow_normal_holo_dark = 2130837554
		,abs__ic_menu_moreoverflow_normal_holo_light = 2130837555
		,abs__ic_menu_share_holo_dark = 2130837556
		,abs__ic_menu_share_holo_light = 2130837557
		,abs__ic_search = 2130837558
		,abs__ic_search_api_holo_light = 2130837559
		,abs__ic_voice_search = 2130837560
		,abs__ic_voice_search_api_holo_light = 2130837561
		,abs__item_background_holo_dark = 2130837562
		,abs__item_background_holo_light = 2130837563
		,abs__list_activated_holo = 2130837564
		,abs__list_divider_holo_dark = 2130837565
		,abs__list_divider_holo_light = 2130837566
		,abs__list_focused_holo = 2130837567
		,abs__list_longpressed_holo = 2130837568
		,abs__list_pressed_holo_dark = 2130837569
		,abs__list_pressed_holo_light = 2130837570
		,abs__list_selector_background_transition_holo_dark = 2130837571
		,abs__list_selector_background_transition_holo_light = 2130837572
		,abs__list_selector_disabled_holo_dark = 2130837573
		,abs__list_selector_disabled_holo_light = 2130837574
		,abs__list_selector_holo_dark = 2130837575
		,abs__list_selector_holo_light = 2130837576
		,abs__menu_dropdown_panel_holo_dark = 2130837577
		,abs__menu_dropdown_panel_holo_light = 2130837578
		,abs__progress_bg_holo_dark = 2130837579
		,abs__progress_bg_holo_light = 2130837580
		,abs__progress_horizontal_holo_dark = 2130837581
		,abs__progress_horizontal_holo_light = 2130837582
		,abs__progress_medium_holo = 2130837583
		,abs__progress_primary_holo_dark = 2130837584
		,abs__progress_primary_holo_light = 2130837585
		,abs__progress_secondary_holo_dark = 2130837586
		,abs__progress_secondary_holo_light = 2130837587
		,abs__search_dropdown_dark = 2130837588
		,abs__search_dropdown_light = 2130837589
		,abs__spinner_48_inner_holo = 2130837590
		,abs__spinner_48_outer_holo = 2130837591
		,abs__spinner_ab_default_holo_dark = 2130837592
		,abs__spinner_ab_default_holo_light = 2130837593
		,abs__spinner_ab_disabled_holo_dark = 2130837594
		,abs__spinner_ab_disabled_holo_light = 2130837595
		,abs__spinner_ab_focused_holo_dark = 2130837596
		,abs__spinner_ab_focused_holo_light = 2130837597
		,abs__spinner_ab_holo_dark = 2130837598
		,abs__spinner_ab_holo_light = 2130837599
		,abs__spinner_ab_pressed_holo_dark = 2130837600
		,abs__spinner_ab_pressed_holo_light = 2130837601
		,abs__tab_indicator_ab_holo = 2130837602
		,abs__tab_selected_focused_holo = 2130837603
		,abs__tab_selected_holo = 2130837604
		,abs__tab_selected_pressed_holo = 2130837605
		,abs__tab_unselected_pressed_holo = 2130837606
		,abs__textfield_search_default_holo_dark = 2130837607
		,abs__textfield_search_default_holo_light = 2130837608
		,abs__textfield_search_right_default_holo_dark = 2130837609
		,abs__textfield_search_right_default_holo_light = 2130837610
		,abs__textfield_search_right_selected_holo_dark = 2130837611
		,abs__textfield_search_right_selected_holo_light = 2130837612
		,abs__textfield_search_selected_holo_dark = 2130837613
		,abs__textfield_search_selected_holo_light = 2130837614
		,abs__textfield_searchview_holo_dark = 2130837615
		,abs__textfield_searchview_holo_light = 2130837616
		,abs__textfield_searchview_right_holo_dark = 2130837617
		,abs__textfield_searchview_right_holo_light = 2130837618
		,actionbar_background
		,activated_background_holo = 2130837620
		,activity_background = 2130837621
		,background_cache_hint_selector_holo_dark = 2130837622
		,background_cache_hint_selector_holo_light = 2130837623
		,background_dark = 2130837624
		,background_holo_dark = 2130837625
		,background_holo_light = 2130837626
		,background_repeatable_dark = 2130837627
		,aldanix_logo = 2130837628
		,btn_check_label_background = 2130837629
		,btn_check_off_disable_focused_holo_light = 2130837630
		,btn_check_off_disable_holo_dark = 2130837631
		,btn_check_off_disable_holo_light = 2130837632
		,btn_check_off_disabled_focused_holo_dark = 2130837633
		,btn_check_off_disabled_focused_holo_light = 2130837634
		,btn_check_off_disabled_holo_dark = 2130837635
		,btn_check_off_disabled_holo_light = 2130837636
		,btn_check_off_focused_holo_dark = 2130837637
		,btn_check_off_focused_holo_light = 2130837638
		,btn_check_off_holo = 2130837639
		,btn_check_off_holo_dark = 2130837640
		,btn_check_off_holo_light = 2130837641
		,btn_check_off_normal_holo_dark = 2130837642
		,btn_check_off_normal_holo_light = 2130837643
		,btn_check_off_pressed_holo_dark = 2130837644
		,btn_check_off_pressed_holo_light = 2130837645
		,btn_check_on_disable_focused_holo_light = 2130837646
		,btn_check_on_disable_holo_dark = 2130837647
		,btn_check_on_disable_holo_light = 2130837648
		,btn_check_on_disabled_focused_holo_dark = 2130837649
		,btn_check_on_disabled_focused_holo_light = 2130837650
		,btn_check_on_disabled_holo_dark = 2130837651
		,btn_check_on_disabled_holo_light = 2130837652
		,btn_check_on_focused_holo_dark = 2130837653
		,btn_check_on_focused_holo_light = 2130837654
		,btn_check_on_holo = 2130837655
		,btn_check_on_holo_dark = 2130837656
		,btn_check_on_holo_light = 2130837657
		,btn_check_on_pressed_holo_dark = 2130837658
		,btn_check_on_pressed_holo_light = 2130837659
		,btn_checkbox_holo_dark = 2130837660
		,btn_checkbox_holo_light = 2130837661
		,btn_default_disabled_focused_holo_dark = 2130837662
		,btn_default_disabled_focused_holo_light = 2130837663
		,btn_default_disabled_holo_dark = 2130837664
		,btn_default_disabled_holo_light = 2130837665
		,btn_default_focused_holo_dark = 2130837666
		,btn_default_focused_holo_light = 2130837667
		,btn_default_holo_dark = 2130837668
		,btn_default_holo_light = 2130837669
		,btn_default_normal_holo_dark = 2130837670
		,btn_default_normal_holo_light = 2130837671
		,btn_default_pressed_holo_dark = 2130837672
		,btn_default_pressed_holo_light = 2130837673
		,btn_disabled = 2130837674
		,btn_focused = 2130837675
		,btn_group_disabled_holo_dark = 2130837676
		,btn_group_disabled_holo_light = 2130837677
		,btn_group_focused_holo_dark = 2130837678
		,btn_group_focused_holo_light = 2130837679
		,btn_group_holo_dark = 2130837680
		,btn_group_holo_light = 2130837681
		,btn_group_normal_holo_dark = 2130837682
		,btn_group_normal_holo_light = 2130837683
		,btn_group_pressed_holo_dark = 2130837684
		,btn_group_pressed_holo_light = 2130837685
		,btn_normal = 2130837686
		,btn_pressed = 2130837687
		,btn_radio_holo_dark = 2130837688
		,btn_radio_holo_light = 2130837689
		,btn_radio_label_background = 2130837690
		,btn_radio_off_disabled_focused_holo_dark = 2130837691
		,btn_radio_off_disabled_focused_holo_light = 2130837692
		,btn_radio_off_disabled_holo_dark = 2130837693
		,btn_radio_off_disabled_holo_light = 2130837694
		,btn_radio_off_focused_holo_dark = 2130837695
		,btn_radio_off_focused_holo_light = 2130837696
		,btn_radio_off_holo = 2130837697
		,btn_radio_off_holo_dark = 2130837698
		,btn_radio_off_holo_light = 2130837699
		,btn_radio_off_pressed_holo_dark = 2130837700
		,btn_radio_off_pressed_holo_light = 2130837701
		,btn_radio_on_disabled_focused_holo_dark = 2130837702
		,btn_radio_on_disabled_focused_holo_light = 2130837703
		,btn_radio_on_disabled_holo_dark = 2130837704
		,btn_radio_on_disabled_holo_light = 2130837705
		,btn_radio_on_focused_holo_dark = 2130837706
		,btn_radio_on_focused_holo_light = 2130837707
		,btn_radio_on_holo_dark = 2130837708
		,btn_radio_on_holo_light = 2130837709
		,btn_radio_on_pressed_holo_dark = 2130837710
		,btn_radio_on_pressed_holo_light = 2130837711
		,btn_rating_star_off_disabled_focused_holo_dark = 2130837712
		,btn_rating_star_off_disabled_focused_holo_light = 2130837713
		,btn_rating_star_off_disabled_holo_dark = 2130837714
		,btn_rating_star_off_disabled_holo_light = 2130837715
		,btn_rating_star_off_focused_holo_dark = 2130837716
		,btn_rating_star_off_focused_holo_light = 2130837717
		,btn_rating_star_off_normal_holo_dark = 2130837718
		,btn_rating_star_off_normal_holo_light = 2130837719
		,btn_rating_star_off_pressed_holo_dark = 2130837720
		,btn_rating_star_off_pressed_holo_light = 2130837721
		,btn_rating_star_on_disabled_focused_holo_dark = 2130837722
		,btn_rating_star_on_disabled_focused_holo_light = 2130837723
		,btn_rating_star_on_disabled_holo_dark = 2130837724
		,btn_rating_star_on_disabled_holo_light = 2130837725
		,btn_rating_star_on_focused_holo_dark = 2130837726
		,btn_rating_star_on_focused_holo_light = 2130837727
		,btn_rating_star_on_normal_holo_dark = 2130837728
		,btn_rating_star_on_normal_holo_light = 2130837729
		,btn_rating_star_on_pressed_holo_dark = 2130837730
		,btn_rating_star_on_pressed_holo_light = 2130837731
		,btn_toggle_holo_dark = 2130837732
		,btn_toggle_holo_light = 2130837733
		,btn_toggle_off_disabled_focused_holo_dark = 2130837734
		,btn_toggle_off_disabled_focused_holo_light = 2130837735
		,btn_toggle_off_disabled_holo_dark = 2130837736
		,btn_toggle_off_disabled_holo_light = 2130837737
		,btn_toggle_off_focused_holo_dark = 2130837738
		,btn_toggle_off_focused_holo_light = 2130837739
		,btn_toggle_off_normal_holo_dark = 2130837740
		,btn_toggle_off_normal_holo_light = 2130837741
		,btn_toggle_off_pressed_holo_dark = 2130837742
		,btn_toggle_off_pressed_holo_light = 2130837743
		,btn_toggle_on_disabled_focused_holo_dark = 2130837744
		,btn_toggle_on_disabled_focused_holo_light = 2130837745
		,btn_toggle_on_disabled_holo_dark = 2130837746
		,btn_toggle_on_disabled_holo_light = 2130837747
		,btn_toggle_on_focused_holo_dark = 2130837748
		,btn_toggle_on_focused_holo_light = 2130837749
		,btn_toggle_on_normal_holo_dark = 2130837750
		,btn_toggle_on_normal_holo_light = 2130837751
		,btn_toggle_on_pressed_holo_dark = 2130837752
		,btn_toggle_on_pressed_holo_light = 2130837753
		,com_facebook_button_check = 2130837754
		,com_facebook_button_check_off = 2130837755
		,com_facebook_button_check_on = 2130837756
		,com_facebook_button_grey_focused = 2130837757
		,com_facebook_button_grey_normal = 2130837758
		,com_facebook_button_grey_pressed = 2130837759
		,com_facebook_close = 2130837760
		,com_facebook_icon = 2130837761
		,com_facebook_list_divider = 2130837762
		,com_facebook_list_section_header_background = 2130837763
		,com_facebook_loginbutton_blue = 2130837764
		,com_facebook_loginbutton_blue_focused = 2130837765
		,com_facebook_loginbutton_blue_normal = 2130837766
		,com_facebook_loginbutton_blue_pressed = 2130837767
		,com_facebook_loginbutton_silver = 2130837768
		,com_facebook_logo = 2130837769
		,com_facebook_picker_item_background = 2130837770
		,com_facebook_picker_list_focused = 2130837771
		,com_facebook_picker_list_longpressed = 2130837772
		,com_facebook_picker_list_pressed = 2130837773
		,com_facebook_picker_list_selector = 2130837774
		,com_facebook_picker_list_selector_background_transition = 2130837775
		,com_facebook_picker_list_selector_disabled = 2130837776
		,com_facebook_picker_top_button = 2130837777
		,com_facebook_place_default_icon = 2130837778
		,com_facebook_profile_default_icon = 2130837779
		,com_facebook_profile_picture_blank_portrait = 2130837780
		,com_facebook_profile_picture_blank_square = 2130837781
		,com_facebook_top_background = 2130837782
		,com_facebook_top_button = 2130837783
		,com_facebook_usersettingsfragment_background_gradient = 2130837784
		,comment_icon = 2130837785
		,comment_icon_light = 2130837786
		,compass_pointer = 2130837787
		,day_picker_week_view_dayline_holo = 2130837788
		,defaultshadow = 2130837789
		,dialog_bottom_holo_dark = 2130837790
		,dialog_bottom_holo_light = 2130837791
		,dialog_divider_horizontal_holo_dark = 2130837792
		,dialog_divider_horizontal_holo_light = 2130837793
		,dialog_full_holo_dark = 2130837794
		,dialog_full_holo_light = 2130837795
		,dialog_middle_holo = 2130837796
		,dialog_middle_holo_dark = 2130837797
		,dialog_middle_holo_light = 2130837798
		,dialog_top_holo_dark = 2130837799
		,dialog_top_holo_light = 2130837800
		,edit_text_holo_dark = 2130837801
		,edit_text_holo_light = 2130837802
		,expander_close_holo_dark = 2130837803
		,expander_close_holo_light = 2130837804
		,expander_group = 2130837805
		,expander_group_holo_dark = 2130837806
		,expander_group_holo_light = 2130837807
		,expander_ic_maximized = 2130837808
		,expander_ic_minimized = 2130837809
		,expander_open_holo_dark = 2130837810
		,expander_open_holo_light = 2130837811
		,gallery_card_bg
		,ic_action_menu = 2130837813
		,ic_action_menu_dark = 2130837814
		,ic_launcher
		,ic_notification
		,item_background_holo_dark = 2130837817
		,item_background_holo_light = 2130837818
		,list_activated_holo = 2130837819
		,list_divider_holo_dark = 2130837820
		,list_divider_holo_light = 2130837821
		,list_focused_holo = 2130837822
		,list_longpressed_holo = 2130837823
		,list_pressed_holo_dark = 2130837824
		,list_pressed_holo_light = 2130837825
		,list_section_divider_holo_dark = 2130837826
		,list_section_divider_holo_light = 2130837827
		,list_selector_background_transition_holo_dark = 2130837828
		,list_selector_background_transition_holo_light = 2130837829
		,list_selector_disabled_holo_dark = 2130837830
		,list_selector_disabled_holo_light = 2130837831
		,list_selector_holo_dark = 2130837832
		,list_selector_holo_light = 2130837833
		,menu_dropdown_panel_holo_dark = 2130837836
		,menu_dropdown_panel_holo_light = 2130837837
		,no_connection
		,numberpicker_selection_divider = 2130837839
		,old_switch_inner_holo_dark = 2130837840
		,old_switch_inner_holo_light = 2130837841
		,old_switch_thumb_activated_holo_dark = 2130837842
		,old_switch_thumb_activated_holo_light = 2130837843
		,old_switch_thumb_disabled_holo_dark = 2130837844
		,old_switch_thumb_disabled_holo_light = 2130837845
		,old_switch_thumb_holo_dark = 2130837846
		,old_switch_thumb_holo_light = 2130837847
		,old_switch_thumb_pressed_holo_dark = 2130837848
		,old_switch_thumb_pressed_holo_light = 2130837849
		,overscroll_edge = 2130837850
		,overscroll_glow = 2130837851
		,play_icon = 2130837852
		,play_icon_pressed = 2130837853
		,progress_bg_holo_dark = 2130837854
		,progress_bg_holo_light = 2130837855
		,progress_horizontal_holo_dark = 2130837856
		,progress_horizontal_holo_light = 2130837857
		,progress_indeterminate_horizontal_holo = 2130837858
		,progress_large_holo = 2130837859
		,progress_medium_holo = 2130837860
		,progress_primary_holo_dark = 2130837861
		,progress_primary_holo_light = 2130837862
		,progress_secondary_holo_dark = 2130837863
		,progress_secondary_holo_light = 2130837864
		,progress_small_holo = 2130837865
		,progressbar_indeterminate_holo1 = 2130837866
		,progressbar_indeterminate_holo2 = 2130837867
		,progressbar_indeterminate_holo3 = 2130837868
		,progressbar_indeterminate_holo4 = 2130837869
		,progressbar_indeterminate_holo5 = 2130837870
		,progressbar_indeterminate_holo6 = 2130837871
		,progressbar_indeterminate_holo7 = 2130837872
		,progressbar_indeterminate_holo8 = 2130837873
		,rate_star_big_half_holo_dark = 2130837874
		,rate_star_big_half_holo_light = 2130837875
		,rate_star_big_off_holo_dark = 2130837876
		,rate_star_big_off_holo_light = 2130837877
		,rate_star_big_on_holo_dark = 2130837878
		,rate_star_big_on_holo_light = 2130837879
		,rate_star_small_half_holo_dark = 2130837880
		,rate_star_small_half_holo_light = 2130837881
		,rate_star_small_off_holo_dark = 2130837882
		,rate_star_small_off_holo_light = 2130837883
		,rate_star_small_on_holo_dark = 2130837884
		,rate_star_small_on_holo_light = 2130837885
		,ratingbar_full_empty_holo_dark = 2130837886
		,ratingbar_full_empty_holo_light = 2130837887
		,ratingbar_full_filled_holo_dark = 2130837888
		,ratingbar_full_filled_holo_light = 2130837889
		,ratingbar_full_holo_dark = 2130837890
		,ratingbar_full_holo_light = 2130837891
		,ratingbar_holo_dark = 2130837892
		,ratingbar_holo_light = 2130837893
		,ratingbar_small_holo_dark = 2130837894
		,ratingbar_small_holo_light = 2130837895
		,scrollbar_handle_holo_dark = 2130837896
		,scrollbar_handle_holo_light = 2130837897
		,scrubber_control_disabled_holo = 2130837898
		,scrubber_control_focused_holo = 2130837899
		,scrubber_control_normal_holo = 2130837900
		,scrubber_control_pressed_holo = 2130837901
		,scrubber_control_selector_holo = 2130837902
		,scrubber_primary_holo = 2130837903
		,scrubber_progress_horizontal_holo_dark = 2130837904
		,scrubber_progress_horizontal_holo_light = 2130837905
		,scrubber_secondary_holo = 2130837906
		,scrubber_track_holo_dark = 2130837907
		,scrubber_track_holo_light = 2130837908
		,search_bg_shadow = 2130837909
		,selector_btn = 2130837910
		,selector_crouton_btn = 2130837911
		,selector_feed_item = 2130837912
		,selector_feed_item_header = 2130837913
		,selector_grid_item = 2130837914
		,selector_list_background = 2130837915
		,selector_play_video = 2130837916
		,selector_txt_fb_login = 2130837917
		,shadow
		,share_icon
		,share_icon_light = 2130837920
		,slide_menu_background
		,slide_menu_calendar = 2130837922
		,slide_menu_contacts = 2130837923
		,slide_menu_facebook = 2130837924
		,slide_menu_feed = 2130837925
		,slide_menu_feedback = 2130837926
		,slide_menu_gallery = 2130837927
		,slide_menu_item_background = 2130837928
		,slide_menu_item_selected
		,slide_menu_item_selector_background_transition = 2130837930
		,slide_menu_mirenia_logo = 2130837931
		,slide_menu_news = 2130837932
		,slide_menu_objects = 2130837933
		,slide_menu_options = 2130837934
		,slide_menu_service = 2130837935
		,slide_menu_team_gallery = 2130837936
		,slide_menu_team_history = 2130837937
		,slide_menu_team_video = 2130837938
		,slide_menu_video = 2130837939
		,spinner_16_inner_holo = 2130837940
		,spinner_16_outer_holo = 2130837941
		,spinner_20_inner_holo = 2130837942
		,spinner_20_outer_holo = 2130837943
		,spinner_48_inner_holo = 2130837944
		,spinner_48_outer_holo = 2130837945
		,spinner_76_inner_holo = 2130837946
		,spinner_76_outer_holo = 2130837947
		,spinner_background_holo_dark = 2130837948
		,spinner_background_holo_light = 2130837949
		,spinner_default_holo_dark = 2130837950
		,spinner_default_holo_light = 2130837951
		,spinner_disabled_holo_dark = 2130837952
		,spinner_disabled_holo_light = 2130837953
		,spinner_focused_holo_dark = 2130837954
		,spinner_focused_holo_light = 2130837955
		,spinner_pressed_holo_dark = 2130837956
		,spinner_pressed_holo_light = 2130837957
		,star_off
		,star_off_light = 2130837959
		,star_on
		,star_on_light = 2130837961
		,switch_bg_disabled_holo_dark = 2130837962
		,switch_bg_disabled_holo_light = 2130837963
		,switch_bg_focused_holo_dark = 2130837964
		,switch_bg_focused_holo_light = 2130837965
		,switch_bg_holo_dark = 2130837966
		,switch_bg_holo_light = 2130837967
		,switch_inner_holo_dark = 2130837968
		,switch_inner_holo_light = 2130837969
		,switch_thumb_activated_holo_dark = 2130837970
		,switch_thumb_activated_holo_light = 2130837971
		,switch_thumb_disabled_holo_dark = 2130837972
		,switch_thumb_disabled_holo_light = 2130837973
		,switch_thumb_holo_dark = 2130837974
		,switch_thumb_holo_light = 2130837975
		,switch_thumb_pressed_holo_dark = 2130837976
		,switch_thumb_pressed_holo_light = 2130837977
		,switch_track_holo_dark = 2130837978
		,switch_track_holo_light = 2130837979
		,team_logo = 2130837980
		,textfield_activated_holo_dark = 2130837981
		,textfield_activated_holo_light = 2130837982
		,textfield_bg_activated_holo_dark = 2130837983
		,textfield_bg_default_holo_dark = 2130837984
		,textfield_bg_disabled_focused_holo_dark = 2130837985
		,textfield_bg_disabled_holo_dark = 2130837986
		,textfield_bg_focused_holo_dark = 2130837987
		,textfield_default_holo_dark = 2130837988
		,textfield_default_holo_light = 2130837989
		,textfield_disabled_focused_holo_dark = 2130837990
		,textfield_disabled_focused_holo_light = 2130837991
		,textfield_disabled_holo_dark = 2130837992
		,textfield_disabled_holo_light = 2130837993
		,textfield_focused_holo_dark = 2130837994
		,textfield_focused_holo_light = 2130837995
		,textfield_multiline_activated_holo_dark = 2130837996
		,textfield_multiline_activated_holo_light = 2130837997
		,textfield_multiline_default_holo_dark = 2130837998
		,textfield_multiline_default_holo_light = 2130837999
		,textfield_multiline_disabled_focused_holo_dark = 2130838000
		,textfield_multiline_disabled_focused_holo_light = 2130838001
		,textfield_multiline_disabled_holo_dark = 2130838002
		,textfield_multiline_disabled_holo_light = 2130838003
		,textfield_multiline_focused_holo_dark = 2130838004
		,textfield_multiline_focused_holo_light = 2130838005
		,toast_frame = 2130838006
		,transparent
		,vpi__tab_indicator = 2130838008
		,vpi__tab_selected_focused_holo = 2130838009
		,vpi__tab_selected_holo = 2130838010
		,vpi__tab_selected_pressed_holo = 2130838011
		,vpi__tab_unselected_focused_holo = 2130838012
		,vpi__tab_unselected_holo = 2130838013
		,vpi__tab_unselected_pressed_holo = 2130838014
		;
	
	static {
		// ab_star_off is one of the blank finals, so Java requires this single assignment before
		// the static initializer ends; deleting the line or assigning the field a second time is a
		// compile error. Its value 2130837506 sits between ab_share (2130837505) and ab_star_on
		// (2130837507), keeping the run that begins at ab_comment (2130837504) unbroken.
		ab_star_off = 2130837506;
		// 2130837507 fills the slot just before abs__ab_bottom_solid_dark_holo, which is declared
		// with 2130837508. The order of statements in this block does not affect the result,
		// because no statement here reads another field; each line only stores a literal, so the
		// lines can be reordered or regrouped freely.
		ab_star_on = 2130837507;
		// actionbar_background receives 2130837619, the value between
		// abs__textfield_searchview_right_holo_light (2130837618) and activated_background_holo
		// (2130837620). Because the field is assigned here rather than in its declaration, it is
		// not a constant expression: a switch statement cannot use it as a case label, while a
		// neighbor such as activated_background_holo can.
		actionbar_background = 2130837619;
		// gallery_card_bg takes 2130837812, between expander_open_holo_light (2130837811) and
		// ic_action_menu (2130837813). Readers in other classes fetch this value from the field at
		// run time, whereas declaration-initialized neighbors are copied into those readers when
		// they are compiled. Changing a number on a declaration therefore needs every reader
		// recompiled; changing one here does not.
		gallery_card_bg = 2130837812;
		// ic_launcher gets 2130837815, the slot right after ic_action_menu_dark (2130837814).
		// Reading this field from another class, unlike reading an inlined constant, triggers
		// initialization of DrawableResources if it has not happened yet, which runs this whole
		// block once.
		ic_launcher = 2130837815;
		// ic_notification gets 2130837816, directly before item_background_holo_dark (2130837817).
		// As a result, ic_action_menu through item_background_holo_dark form a run of five
		// consecutive values, with this line and the previous one filling its middle.
		ic_notification = 2130837816;
		// no_connection takes 2130837838, placed between menu_dropdown_panel_holo_light
		// (2130837837) and numberpicker_selection_divider (2130837839). It lies just after the
		// jump over 2130837834 and 2130837835 described at the declaration, so neither of those
		// numbers is taken here.
		no_connection = 2130837838;
		// shadow gets 2130837918, following selector_txt_fb_login (2130837917). Like every name in
		// this block it is still final, so no code can reassign it after class initialization;
		// only the point at which the value is fixed differs from the declaration-initialized
		// fields.
		shadow = 2130837918;
		// share_icon gets 2130837919, one below share_icon_light (2130837920). This keeps the
		// plain and _light forms of the same name on adjacent numbers, in the order the
		// declaration list gives them.
		share_icon = 2130837919;
		// slide_menu_background receives 2130837921, between share_icon_light (2130837920) and
		// slide_menu_calendar (2130837922). With this line and the two before it, the stretch from
		// selector_txt_fb_login (2130837917) to slide_menu_calendar runs without a gap.
		slide_menu_background = 2130837921;
		// slide_menu_item_selected takes 2130837929, between slide_menu_item_background
		// (2130837928) and slide_menu_item_selector_background_transition (2130837930). A value
		// already held by another field should not be reused here, since code comparing these ids
		// by value could then not tell the two names apart.
		slide_menu_item_selected = 2130837929;
		// star_off is set to 2130837958, between spinner_pressed_holo_light (2130837957) and
		// star_off_light (2130837959). ab_star_off, assigned at the top of this block, is a
		// separate field with its own value 2130837506; the shared suffix does not link the two.
		star_off = 2130837958;
		// star_on gets 2130837960, between star_off_light (2130837959) and star_on_light
		// (2130837961). The four star_off and star_on fields, with and without _light, therefore
		// occupy 2130837958 through 2130837961 in declaration order.
		star_on = 2130837960;
		// transparent takes 2130838007, between toast_frame (2130838006) and vpi__tab_indicator
		// (2130838008). It is the last blank field. Once this line runs, class initialization
		// completes and each field holds its final value, from 2130837504 at ab_comment up to
		// 2130838014 at vpi__tab_unselected_pressed_holo.
		transparent = 2130838007;
	}
}
