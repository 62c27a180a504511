/*
 * Holds layout resource ids as int constants. TitledDialogBuilder inflates alert_dialog_title and
 * alert_dialog_message and keeps a path that would inflate alert_dialog_holo. The values must
 * match ids in the app's packaged resources, since inflating an id that is not there throws
 * Resources.NotFoundException. Three fields are blank finals assigned in the static block, so,
 * unlike the rest, they are not compile-time constants and are read from the class at run time
 * instead of being inlined into callers.
 */
package com.zentavik.dialog;

/**
 * Only static members, so the class is used purely as a namespace for ids.
 */
public final class LayoutRes
{
	public static final int	abs__action_bar_home				= 2130903040;
	public static final int	abs__action_bar_tab					= 2130903041;
	public static final int	abs__action_bar_tab_bar_view		= 2130903042;
	public static final int	abs__action_bar_title_item			= 2130903043;
	public static final int	abs__action_menu_item_layout		= 2130903044;
	public static final int	abs__action_menu_layout				= 2130903045;
	public static final int	abs__action_mode_bar				= 2130903046;
	public static final int	abs__action_mode_close_item			= 2130903047;
	public static final int	abs__activity_chooser_view			= 2130903048;
	public static final int	abs__activity_chooser_view_list_item	= 2130903049;
	public static final int	abs__dialog_title_holo				= 2130903050;
	public static final int	abs__list_menu_item_checkbox		= 2130903051;
	public static final int	abs__list_menu_item_icon			= 2130903052;
	public static final int	abs__list_menu_item_layout			= 2130903053;
	public static final int	abs__list_menu_item_radio			= 2130903054;
	public static final int	abs__popup_menu_item_layout			= 2130903055;
	public static final int	abs__screen_action_bar				= 2130903056;
	public static final int	abs__screen_action_bar_overlay		= 2130903057;
	public static final int	abs__screen_simple					= 2130903058;
	public static final int	abs__screen_simple_overlay_action_mode	= 2130903059;
	public static final int	abs__search_dropdown_item_icons_2line	= 2130903060;
	public static final int	abs__search_view					= 2130903061;
	public static final int	abs__simple_dropdown_hint			= 2130903062;
	/**
	 * Blank final; its value comes from the static block below, so it is not inlined where used.
	 */
	public static final int	alert_dialog_holo;
	public static final int	alert_dialog_message;
	public static final int	alert_dialog_progress				= 2130903065;
	public static final int	alert_dialog_title;
	public static final int	custom_checkedtextview_holo_dark	= 2130903071;
	public static final int	progress_horizontal_holo_dark		= 2130903076;
	public static final int	progress_horizontal_holo_light		= 2130903077;
	public static final int	progress_indeterminate_horizontal	= 2130903078;
	public static final int	progress_indeterminate_horizontal_holo	= 2130903079;
	public static final int	progress_large_holo					= 2130903080;
	public static final int	progress_medium_holo				= 2130903081;
	public static final int	progress_small_holo					= 2130903082;
	public static final int	sherlock_spinner_dropdown_item		= 2130903083;
	public static final int	sherlock_spinner_item				= 2130903084;

	/**
	 * Runs once when the class is initialized and must assign each blank final exactly once, or
	 * the class does not compile.
	 */
	static
	{
		alert_dialog_holo = 2130903063;
		alert_dialog_message = 2130903064;
		alert_dialog_title = 2130903066;
	}
}
