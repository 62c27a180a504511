/*
 * Fixed view ids that dialog code uses to find views in its layouts; an id that drifts from its
 * resource makes those lookups find nothing.
 */
package com.zentavik.dialog;

/**
 * View ids inside the alert_dialog_* layouts; each value must match the id generated for that view
 * (res/values/public.xml pins them).
 */
public final class IdRes
{
	public static final int	message								= 2131296306;
	public static final int	icon								= 2131296307;
	public static final int	alertTitle							= 2131296308;
}
