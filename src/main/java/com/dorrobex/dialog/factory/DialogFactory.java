/*
 * Maps an integer type code to a newly constructed dialog class, passing along the context and the
 * config model. DialogModule calls create once per show request and nothing is cached, so each
 * call yields a fresh instance.
 */
package com.dorrobex.dialog.factory;

import android.app.Dialog;
import android.content.Context;

import com.dorrobex.dialog3.DialogConfig;
import com.dorrobex.dialog2.ActionMenuDialog;
import com.dorrobex.dialog2.AlertDialog;
import com.dorrobex.dialog2.AlertDialogBox;
import com.dorrobex.dialog2.DiscountDialog;
import com.dorrobex.dialog2.EvaluationDialog;
import com.dorrobex.dialog2.InputDialog;
import com.dorrobex.dialog2.InputDialog2;
import com.dorrobex.dialog2.InputDialog3;
import com.dorrobex.dialog2.InputDialog4;
import com.dorrobex.dialog2.ListDialog;
import com.dorrobex.dialog2.MultiLineMenuDialog;
import com.dorrobex.dialog2.RaffleDialog;
import com.dorrobex.dialog2.ReceiptDialog;
import com.dorrobex.dialog2.SceneDialog;
import com.dorrobex.dialog2.ShareDialog;
import com.dorrobex.dialog2.TaskPlanDialog;
import com.dorrobex.dialog2.TipsDialog;
import com.dorrobex.dialog2.WebViewDialog;

public class DialogFactory {
  /**
   * Codes are not contiguous (no 4 or 5, and the panel and custom types sit at 100 and 101); only
   * the value matters because create switches on it, and values used as cases must stay distinct
   * or the switch will not compile.
   */
  public static final int TYPE_ALERT = 0;
  public static final int TYPE_CONFIRM = 1;
  public static final int TYPE_PROGRESS = 12;
  public static final int TYPE_TEXT_INPUT = 2;
  public static final int TYPE_LIST = 3;
  public static final int TYPE_CHECKBOX = 6;
  public static final int TYPE_RADIO = 7;
  public static final int TYPE_IMAGE_PICKER = 8;
  public static final int TYPE_DATE_PICKER = 9;
  public static final int TYPE_TIME_PICKER = 10;
  public static final int TYPE_ACTION_MENU = 11;
  public static final int TYPE_LOADING = 13;
  public static final int TYPE_INFO = 14;
  public static final int TYPE_RATING = 15;
  public static final int TYPE_SLIDER = 16;
  public static final int TYPE_TOAST = 17;
  public static final int TYPE_UNUSED = 18;
  public static final int TYPE_PANEL = 100;
  public static final int TYPE_CUSTOM = 101;

  /**
   * The model is forwarded unchanged as its base DialogConfig type; the chosen dialog may cast it,
   * as ActionMenuDialog does to ActionSheetConfig, so pairing a type with the wrong config class
   * fails with a ClassCastException at construction.
   */
  public static Dialog create(int type, Context context, DialogConfig model) {
    switch (type) {
      case TYPE_ALERT:
        return new AlertDialogBox(context, model);
      case TYPE_CONFIRM:
        return new SceneDialog(context, model);
      case TYPE_TEXT_INPUT:
        return new EvaluationDialog(context, model);
      case TYPE_LIST:
        return new RaffleDialog(context, model);
      case TYPE_CHECKBOX:
        return new TaskPlanDialog(context, model);
      case TYPE_RADIO:
        return new ReceiptDialog(context, model);
      case TYPE_IMAGE_PICKER:
        return new TipsDialog(context, model);
      case TYPE_DATE_PICKER:
        return new DiscountDialog(context, model);
      case TYPE_TIME_PICKER:
        return new ShareDialog(context, model);
      case TYPE_ACTION_MENU:
        return new ActionMenuDialog(context, model);
      case TYPE_PROGRESS:
        return new InputDialog4(context, model);
      case TYPE_LOADING:
        return new InputDialog3(context, model);
      case TYPE_INFO:
        return new InputDialog(context, model);
      case TYPE_RATING:
        return new ListDialog(context, model);
      case TYPE_SLIDER:
        return new WebViewDialog(context, model);
      // This case builds its dialog from the context alone and ignores the model.
      case TYPE_TOAST:
        return new AlertDialog(context);
      case TYPE_PANEL:
        return new InputDialog2(context, model);
      case TYPE_CUSTOM:
        return new MultiLineMenuDialog(context, model);
    }

    // Reached for any code without a case, such as 4, 5 or TYPE_UNUSED (18): the caller gets null
    // and must not call show() on it.
    return null;
  }
}
