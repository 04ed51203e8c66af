/*
 * Exposes script-callable jsmethod_ methods that each open one dialog built from the call's
 * parameters, plus one that closes it. Every show method runs the same steps: cancel any dialog
 * still showing, wrap the UZModuleContext in a config object, have DialogFactory build the Dialog
 * for a type constant (two methods construct their class directly), store it in the single dialog
 * field and show it. Because of that one field, closeDialog always acts on the most recently
 * opened dialog.
 */
package com.dorrobex.dialog;

import android.app.Dialog;

import com.dorrobex.dialog3.ActionSheetConfig;
import com.dorrobex.dialog3.ActionSheetConfig2;
import com.dorrobex.dialog3.AlertDialogConfig;
import com.dorrobex.dialog3.AlertDialogConfig2;
import com.dorrobex.dialog3.ButtonDialogConfig;
import com.dorrobex.dialog3.CustomDialogConfig;
import com.dorrobex.dialog3.GridDialogOptions;
import com.dorrobex.dialog3.ImageDialogConfig;
import com.dorrobex.dialog3.InputDialogConfig;
import com.dorrobex.dialog3.InputDialogOptions;
import com.dorrobex.dialog3.ListDialogConfig;
import com.dorrobex.dialog3.ListDialogOptions;
import com.dorrobex.dialog3.ListPopupConfig;
import com.dorrobex.dialog3.PromptDialogConfig;
import com.dorrobex.dialog.config.TaskPlanDialogConfig;
import com.dorrobex.dialog3.WebDialogConfig;
import com.dorrobex.dialog.factory.DialogFactory;
import com.dorrobex.dialog2.ConfirmDialog;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class DialogModule extends UZModule {
  /**
   * Last dialog shown; null until the first show call and never set back to null, so after a close
   * it still holds the cancelled dialog and isShowing() on it reports false.
   */
  private Dialog dialog;

  public DialogModule(UZWebView webView) {
    super(webView);
  }

  public void jsmethod_showAlert(final UZModuleContext moduleContext) {
    // Must run before the assignment below: once the field is overwritten, a dialog still on
    // screen has no reference left for closeDialog or the next show to cancel.
    cancelCurrent();
    CustomDialogConfig model = new CustomDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_ALERT, context(), model);
    // Not null-checked; every TYPE_ constant these show methods pass has a case in
    // DialogFactory.create, so create never returns null for them.
    dialog.show();
  }

  /**
   * Method, config class and built dialog carry unrelated names: TYPE_CONFIRM with
   * ListDialogOptions yields a SceneDialog, so follow the factory's switch rather than the names
   * when changing a pairing.
   */
  public void jsmethod_showConfirm(final UZModuleContext moduleContext) {
    cancelCurrent();
    ListDialogOptions options = new ListDialogOptions(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_CONFIRM, context(), options);
    dialog.show();
  }

  public void jsmethod_showProgress(final UZModuleContext moduleContext) {
    cancelCurrent();
    InputDialogOptions options = new InputDialogOptions(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_PROGRESS, context(), options);
    dialog.show();
  }

  public void jsmethod_showTextInput(final UZModuleContext moduleContext) {
    cancelCurrent();
    AlertDialogConfig model = new AlertDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_TEXT_INPUT, context(), model);
    dialog.show();
  }

  public void jsmethod_showList(final UZModuleContext moduleContext) {
    cancelCurrent();
    AlertDialogConfig2 model = new AlertDialogConfig2(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_LIST, context(), model);
    dialog.show();
  }

  public void jsmethod_showCheckbox(final UZModuleContext moduleContext) {
    cancelCurrent();
    TaskPlanDialogConfig model = new TaskPlanDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_CHECKBOX, context(), model);
    dialog.show();
  }

  public void jsmethod_showRadio(final UZModuleContext moduleContext) {
    cancelCurrent();
    ListDialogConfig model = new ListDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_RADIO, context(), model);
    dialog.show();
  }

  public void jsmethod_showImagePicker(final UZModuleContext moduleContext) {
    cancelCurrent();
    ButtonDialogConfig model = new ButtonDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_IMAGE_PICKER, context(), model);
    dialog.show();
  }

  public void jsmethod_showDatePicker(final UZModuleContext moduleContext) {
    cancelCurrent();
    ImageDialogConfig model = new ImageDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_DATE_PICKER, context(), model);
    dialog.show();
  }

  public void jsmethod_showTimePicker(final UZModuleContext moduleContext) {
    cancelCurrent();
    GridDialogOptions options = new GridDialogOptions(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_TIME_PICKER, context(), options);
    dialog.show();
  }

  public void jsmethod_showActionMenu(final UZModuleContext moduleContext) {
    cancelCurrent();
    ActionSheetConfig model = new ActionSheetConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_ACTION_MENU, context(), model);
    dialog.show();
  }

  /**
   * TYPE_LOADING builds an InputDialog3, one of the classes closeDialog hides the keyboard for;
   * showPanel uses the same config class but gets an InputDialog2.
   */
  public void jsmethod_showLoading(final UZModuleContext moduleContext) {
    cancelCurrent();
    InputDialogConfig model = new InputDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_LOADING, context(), model);
    dialog.show();
  }

  public void jsmethod_showInfo(final UZModuleContext moduleContext) {
    cancelCurrent();
    PromptDialogConfig model = new PromptDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_INFO, context(), model);
    dialog.show();
  }

  public void jsmethod_showRating(final UZModuleContext moduleContext) {
    cancelCurrent();
    ListPopupConfig model = new ListPopupConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_RATING, context(), model);
    dialog.show();
  }

  public void jsmethod_showSlider(final UZModuleContext moduleContext) {
    cancelCurrent();
    WebDialogConfig model = new WebDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_SLIDER, context(), model);
    dialog.show();
  }

  /**
   * Bypasses DialogFactory: the dialog2 AlertDialog is built straight from the module context, not
   * from a config object, rather than through the factory's TYPE_TOAST case.
   */
  public void jsmethod_showToast(final UZModuleContext moduleContext) {
    cancelCurrent();
    dialog = new com.dorrobex.dialog2.AlertDialog(context(), moduleContext);
    dialog.show();
  }

  public void jsmethod_showWait(final UZModuleContext moduleContext) {
    cancelCurrent();
    dialog = new ConfirmDialog(context(), moduleContext);
    dialog.show();
  }

  public void jsmethod_showPanel(final UZModuleContext moduleContext) {
    cancelCurrent();
    InputDialogConfig model = new InputDialogConfig(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_PANEL, context(), model);
    dialog.show();
  }

  public void jsmethod_showCustom(final UZModuleContext moduleContext) {
    cancelCurrent();
    ActionSheetConfig2 model = new ActionSheetConfig2(moduleContext);
    dialog = DialogFactory.create(DialogFactory.TYPE_CUSTOM, context(), model);
    dialog.show();
  }

  /**
   * Closes the last dialog opened but keeps the reference; with nothing ever shown it returns at
   * once, and with a dialog already closed only the keyboard calls below still run.
   */
  public void jsmethod_closeDialog(final UZModuleContext moduleContext) {
    if (dialog == null) {
      return;
    }
    // Only ListDialog (from showRating), InputDialog3 (from showLoading) and InputDialog (from
    // showInfo) get their keyboard-hiding method called, and this happens before cancel.
    if (dialog instanceof com.dorrobex.dialog2.ListDialog) {
      ((com.dorrobex.dialog2.ListDialog) dialog).hideKeyboard();
    }    if (dialog instanceof com.dorrobex.dialog2.InputDialog3) {
      ((com.dorrobex.dialog2.InputDialog3) dialog).hideSoftInput();
    }    if (dialog instanceof com.dorrobex.dialog2.InputDialog) {
      ((com.dorrobex.dialog2.InputDialog) dialog).hideKeyboard();
    }
    // A dialog the user already dismissed is skipped here.
    if (dialog.isShowing()) {
      dialog.cancel();
    }
  }

  /**
   * Shared by every show method; a null field or a dialog no longer showing is left alone.
   */
  public void cancelCurrent() {
    if (dialog != null && dialog.isShowing()) {
      dialog.cancel();
    }
  }
}
