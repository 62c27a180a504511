/*
 * Extends AlertDialog.Builder so a dialog's title, icon and message go into custom inflated views
 * instead of the platform's own. The constructor inflates a title layout as the custom title and a
 * message layout as the dialog body, and keeps references to their text and image views. The set*
 * methods write straight into those views and return the builder for chaining. The platform
 * setTitle, setIcon and setMessage overloads are redirected to them, so both APIs fill the same
 * views.
 */
package com.zentavik.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitledDialogBuilder extends AlertDialog.Builder
{
  /**
   * Kept for inflating; the three views below are found once in the constructor and stay bound to
   * those inflated layouts.
   */
  private final Context context;
  private TextView titleView;
  private ImageView iconView;
  private TextView messageView;

  public TitledDialogBuilder(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    // The separate title and message layouts are always used; the single holo layout below is never reached
    if (true)
    {
      View titleLayout = View.inflate(this.context, LayoutRes.alert_dialog_title, null);
      this.titleView = ((TextView)titleLayout.findViewById(IdRes.alertTitle));
      this.iconView = ((ImageView)titleLayout.findViewById(IdRes.icon));
      // setCustomTitle replaces the default title area, so title and icon appear only through
      // titleView and iconView.
      setCustomTitle(titleLayout);
      View messageLayout = View.inflate(this.context, LayoutRes.alert_dialog_message, null);
      this.messageView = ((TextView)messageLayout.findViewById(IdRes.message));
      // setView makes the message layout the dialog body; messageView is the only place the
      // message text goes.
      setView(messageLayout);
      return;
    }
    View holoLayout = View.inflate(this.context, LayoutRes.alert_dialog_holo, null);
    this.titleView = ((TextView)holoLayout.findViewById(IdRes.alertTitle));
    this.iconView = ((ImageView)holoLayout.findViewById(IdRes.icon));
    this.messageView = ((TextView)holoLayout.findViewById(IdRes.message));
    setView(holoLayout);
  }

  public TitledDialogBuilder setIconDrawable(Drawable paramDrawable)
  {
    this.iconView.setImageDrawable(paramDrawable);
    return this;
  }

  public TitledDialogBuilder setIconResource(int paramInt)
  {
    this.iconView.setImageResource(paramInt);
    return this;
  }

  /**
   * Int overloads take a string resource id and resolve it through the view's context.
   */
  public TitledDialogBuilder setMessageText(int paramInt)
  {
    this.messageView.setText(paramInt);
    return this;
  }

  public TitledDialogBuilder setMessageText(CharSequence paramCharSequence)
  {
    this.messageView.setText(paramCharSequence);
    return this;
  }

  public TitledDialogBuilder setTitleText(int paramInt)
  {
    this.titleView.setText(paramInt);
    return this;
  }

  public TitledDialogBuilder setTitleText(CharSequence paramCharSequence)
  {
    this.titleView.setText(paramCharSequence);
    return this;
  }

  /**
   * Returns this builder as an AlertDialog.Builder, so further chained calls still reach these
   * overrides through dynamic dispatch.
   */
  @Override
  public AlertDialog.Builder setIcon(int paramInt)
  {
    return setIconResource(paramInt);
  }

  @Override
  public AlertDialog.Builder setIcon(Drawable paramDrawable)
  {
    return setIconDrawable(paramDrawable);
  }

  @Override
  public AlertDialog.Builder setMessage(int paramInt)
  {
    return setMessageText(paramInt);
  }

  @Override
  public AlertDialog.Builder setMessage(CharSequence paramCharSequence)
  {
    return setMessageText(paramCharSequence);
  }

  @Override
  public AlertDialog.Builder setTitle(int paramInt)
  {
    return setTitleText(paramInt);
  }

  @Override
  public AlertDialog.Builder setTitle(CharSequence paramCharSequence)
  {
    return setTitleText(paramCharSequence);
  }
}
