/*
 * Shows a titled single-choice list dialog whose rows are the headers of IsListItem objects.
 * newInstance packs the title, checked position, list and button labels into the fragment
 * arguments. onCreateDialog reads them back, from the saved state after recreation or from the
 * arguments otherwise, and builds an AlertDialog. onSaveInstanceState writes the same keys, so a
 * recreated dialog shows the same rows and labels. The three click listeners are plain fields that
 * are not saved, so the host must set them again after recreation.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brinetia.dailyreadings2015.R;

import java.util.LinkedList;
import java.util.List;

public class ListDialog extends DialogFragment {
  private static final String TAG = "com.brinetia.dailyreadings2015.core.widgets.ListDialog";
  private static final String TITLE_KEY = "TITLE_KEY";
  private static final String DEFAULT_POS_KEY = "DEFAULT_POSITION_KEY";
  private static final String LIST_ITEMS_KEY = "LIST_ITEMS_KEY";
  private static final String OK_LABEL_KEY = "OK_KEY";
  private static final String CANCEL_LABEL_KEY = "CANCEL_KEY";
  private static final String DEFAULT_POSITIVE_BUTTON_LABEL = "Select";
  private static final String DEFAULT_NEGATIVE_BUTTON_LABEL = "Cancel";

  private String title;
  private int defaultPosition;
  private List<? extends IsListItem> listItems;
  private String okButtonLabel;
  private String cancelButtonLabel;

  /**
   * Null until a setter is called; none of these listeners survive recreation because they are not
   * put in any Bundle.
   */
  private DialogInterface.OnClickListener onItemSelectedListener = null;
  private DialogInterface.OnClickListener okButtonListener = null;
  private DialogInterface.OnClickListener cancelButtonListener = null;

  public static ListDialog newInstance(final String title, final int defaultPosition,
      final List<? extends IsListItem> listItems, final String okButtonLabel,
      final String cancelButtonLabel) {
    final ListDialog ret = new ListDialog();
    final Bundle bundle = new Bundle();
    bundle.putString(TITLE_KEY, title);
    bundle.putInt(DEFAULT_POS_KEY, defaultPosition);
    // A Bundle has no slot for a generic List, so the list is wrapped in a Serializable holder;
    // the same wrapper is unwrapped in onCreateDialog.
    final SerializableListClass listContainer = new SerializableListClass(listItems);
    bundle.putSerializable(LIST_ITEMS_KEY, listContainer);
    bundle.putString(OK_LABEL_KEY, okButtonLabel);
    bundle.putString(CANCEL_LABEL_KEY, cancelButtonLabel);
    ret.setArguments(bundle);
    return ret;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // Saved state is preferred because it holds the values last written by onSaveInstanceState;
    // both branches read the same keys, so either source yields the same fields.
    if (savedInstanceState != null) {
      title = savedInstanceState.getString(TITLE_KEY);
      defaultPosition = savedInstanceState.getInt(DEFAULT_POS_KEY);
      final SerializableListClass listContainer =
          (SerializableListClass) savedInstanceState.getSerializable(LIST_ITEMS_KEY);
      listItems = listContainer.getListItems();
      okButtonLabel = savedInstanceState.getString(OK_LABEL_KEY);
      cancelButtonLabel = savedInstanceState.getString(CANCEL_LABEL_KEY);
    } else {
      final Bundle bundle = getArguments();
      title = bundle.getString(TITLE_KEY);
      defaultPosition = bundle.getInt(DEFAULT_POS_KEY);
      final SerializableListClass listContainer =
          (SerializableListClass) bundle.getSerializable(LIST_ITEMS_KEY);
      listItems = listContainer.getListItems();
      okButtonLabel = bundle.getString(OK_LABEL_KEY);
      cancelButtonLabel = bundle.getString(CANCEL_LABEL_KEY);
    }
    // A null or empty list gives a null array here, so the dialog is built with no rows at all.
    final String[] stringList = convertToArray(listItems);
    final AlertDialog.Builder builder =new AlertDialog.Builder(getActivity(), R.style.app_dialogStyle);
    builder.setTitle(title);
    // defaultPosition is the row checked on open; if onItemSelectedListener is still null, a tap
    // on a row calls no code from this class.
    builder.setSingleChoiceItems(stringList, defaultPosition, onItemSelectedListener);
    // With no OK listener the button is always labelled "Select" and its handler does nothing, so
    // the okButtonLabel argument is only shown once a listener is set.
    if (okButtonListener == null) {
      builder.setPositiveButton(DEFAULT_POSITIVE_BUTTON_LABEL, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface di, final int i) {

        }
      });
    } else {
      builder.setPositiveButton(okButtonLabel, okButtonListener);
    }

    // The negative button exists only when a cancel listener was set; cancelButtonLabel alone adds
    // no button.
    if (cancelButtonListener != null) {
      builder.setNegativeButton(cancelButtonLabel, cancelButtonListener);
    }

    final Dialog dialog = builder.create();
    // ColorDrawable(0) is a fully transparent colour (alpha 0), so the window itself paints no
    // background.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return dialog;
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    outState.putString(TITLE_KEY, title);
    outState.putInt(DEFAULT_POS_KEY, defaultPosition);
    final SerializableListClass listContainer = new SerializableListClass(listItems);
    outState.putSerializable(LIST_ITEMS_KEY, listContainer);
    outState.putString(OK_LABEL_KEY, okButtonLabel);
    outState.putString(CANCEL_LABEL_KEY, cancelButtonLabel);
    // The fields are written before the super call; their keys must match those read in
    // onCreateDialog.
    super.onSaveInstanceState(outState);
  }

  /**
   * Headers keep the list order, so the row index a listener receives is also the position in
   * listItems.
   */
  private String[] convertToArray(final List<? extends IsListItem> listItems) {
    String[] ret = null;
    if (listItems != null && listItems.size() > 0) {
      final List<String> headers = new LinkedList<>();
      for (final IsListItem item : listItems) {
        headers.add(item.getListHeader());
      }
      ret = headers.toArray(new String[headers.size()]);
    }
    return ret;
  }

  public void setOnItemSelectedListener(final DialogInterface.OnClickListener listener) {
    onItemSelectedListener = listener;
  }

  public void setOkButtonListener(final DialogInterface.OnClickListener okButtonListener) {
    this.okButtonListener = okButtonListener;
  }

  public void setCancelButtonListener(final DialogInterface.OnClickListener cancelButtonListener) {
    this.cancelButtonListener = cancelButtonListener;
  }
}
