/*
 * Holds a flat table of public static final int constants, one per named string entry, with no
 * methods and no state beyond these values. Each field is a compile-time constant, so Java inlines
 * its number into any class that reads it, and a changed value here only reaches callers once they
 * are recompiled.
 */
package cm.lib;

/**
 * Declared final with no constructor, the class is reached only through its static fields, and
 * nothing here creates or changes objects.
 */
public final class R$string {
  /**
   * Values in this first run rise by exactly one per field, for example 2131886082 here and
   * 2131886083 on the next field, up to 2131886108; the sequence breaks later in the class, so
   * adding an offset to one field does not reliably yield another.
   */
  public static final int abc_action_bar_home_description = 2131886082;

  public static final int abc_action_bar_up_description = 2131886083;

  public static final int abc_action_menu_overflow_description = 2131886084;

  public static final int abc_action_mode_done = 2131886085;

  public static final int abc_activity_chooser_view_see_all = 2131886086;

  public static final int abc_activitychooserview_choose_application = 2131886087;

  public static final int abc_capital_off = 2131886088;

  public static final int abc_capital_on = 2131886089;

  public static final int abc_menu_alt_shortcut_label = 2131886090;

  public static final int abc_menu_ctrl_shortcut_label = 2131886091;

  public static final int abc_menu_delete_shortcut_label = 2131886092;

  public static final int abc_menu_enter_shortcut_label = 2131886093;

  public static final int abc_menu_function_shortcut_label = 2131886094;

  public static final int abc_menu_meta_shortcut_label = 2131886095;

  public static final int abc_menu_shift_shortcut_label = 2131886096;

  public static final int abc_menu_space_shortcut_label = 2131886097;

  public static final int abc_menu_sym_shortcut_label = 2131886098;

  public static final int abc_prepend_shortcut_label = 2131886099;

  public static final int abc_search_hint = 2131886100;

  public static final int abc_searchview_description_clear = 2131886101;

  public static final int abc_searchview_description_query = 2131886102;

  public static final int abc_searchview_description_search = 2131886103;

  public static final int abc_searchview_description_submit = 2131886104;

  public static final int abc_searchview_description_voice = 2131886105;

  public static final int abc_shareactionprovider_share_with = 2131886106;

  public static final int abc_shareactionprovider_share_with_application = 2131886107;

  public static final int abc_toolbar_collapse_description = 2131886108;

  /**
   * Numbering jumps here from 2131886108 to 2131886126, so arithmetic between fields on either
   * side of this gap does not give meaningful results.
   */
  public static final int alive_account_type = 2131886126;

  public static final int alive_authority = 2131886127;

  public static final int alive_task_affinity = 2131886128;

  /**
   * Two values, 2131886129 and 2131886130, are skipped between the previous field and this one.
   */
  public static final int app_name = 2131886131;

  public static final int com_facebook_device_auth_instructions = 2131886205;

  public static final int com_facebook_image_download_unknown_error = 2131886206;

  public static final int com_facebook_internet_permission_error_message = 2131886207;

  public static final int com_facebook_internet_permission_error_title = 2131886208;

  public static final int com_facebook_like_button_liked = 2131886209;

  public static final int com_facebook_like_button_not_liked = 2131886210;

  public static final int com_facebook_loading = 2131886211;

  public static final int com_facebook_loginview_cancel_action = 2131886212;

  public static final int com_facebook_loginview_log_in_button = 2131886213;

  public static final int com_facebook_loginview_log_in_button_continue = 2131886214;

  public static final int com_facebook_loginview_log_in_button_long = 2131886215;

  public static final int com_facebook_loginview_log_out_action = 2131886216;

  public static final int com_facebook_loginview_log_out_button = 2131886217;

  public static final int com_facebook_loginview_logged_in_as = 2131886218;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886219;

  /**
   * 2131886220 is skipped before this field, a break inside an otherwise consecutive run.
   */
  public static final int com_facebook_send_button_text = 2131886221;

  public static final int com_facebook_share_button_text = 2131886222;

  public static final int com_facebook_smart_device_instructions = 2131886223;

  public static final int com_facebook_smart_device_instructions_or = 2131886224;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886225;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886226;

  public static final int com_facebook_smart_login_confirmation_title = 2131886227;

  public static final int com_facebook_tooltip_default = 2131886228;

  /**
   * From here each field stands apart, with jumps of over a hundred between neighbours (2131886228
   * to 2131886434, then 2131886539 and 2131886571); all values in the class are distinct and
   * increasing.
   */
  public static final int messenger_send_button_text = 2131886434;

  public static final int search_menu_title = 2131886539;

  public static final int status_bar_notification_info_overflow = 2131886571;
}
