/*
 * Shows a single-choice dialog whose Select button reports the last checked row to an
 * OnItemSelected callback. The title and first checked index come from newInstance arguments, but
 * the rows must be handed in with setList before the dialog is first created. Each tap on a row
 * updates selectedItemIndex. The list, title and that index go into the saved state, so after
 * recreation the rows come back from the Bundle rather than from setList.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brinetia.dailyreadings2015.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SingleSelectDialog extends DialogFragment {
  public interface OnItemSelected {
    public void onItemSelected(final int index);
  }

  /**
   * Wraps the list so it can be stored in a Bundle as a single Serializable; the same
   * serialization limits as any Serializable holder apply to its items.
   */
  private static class ListItemSerializable implements Serializable {
    private List<? extends IsListItem> listItems;

    private ListItemSerializable(final List<? extends IsListItem> listItems) {
      this.listItems = listItems;
    }

    public List<? extends IsListItem> getListItems() {
      return listItems;
    }
  }

  private static final String SELECTED_ITEM_BUNDLE_KEY = "SELECTED_ITEM";
  private static final String LIST_BUNDLE_KEY = "LIST_ITEM";
  private static final String TITLE_BUNDLE_KEY = "TITLE";

  private List<? extends IsListItem> listItems;
  private OnItemSelected onItemSelected;
  private String title;
  /**
   * The row most recently checked; it starts at the opening index, so Select reports that index if
   * the user never taps.
   */
  private int selectedItemIndex = 0;

  public static SingleSelectDialog newInstance(final String title, final int selectedItem) {
    final SingleSelectDialog ret = new SingleSelectDialog();
    final Bundle args = new Bundle();
    args.putString(TITLE_BUNDLE_KEY, title);
    args.putInt(SELECTED_ITEM_BUNDLE_KEY, selectedItem);
    ret.setArguments(args);
    return ret;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.app_dialogStyle);
    // After recreation the saved index is read back, so the checked row shown is the last tapped.
    int uiChoice = 0;
    if (savedInstanceState != null) {
      // The list is read only from saved state; on first creation it must already be present from
      // setList.
      listItems = ((ListItemSerializable) savedInstanceState.getSerializable(LIST_BUNDLE_KEY)).getListItems();
      title = savedInstanceState.getString(TITLE_BUNDLE_KEY);
      uiChoice = savedInstanceState.getInt(SELECTED_ITEM_BUNDLE_KEY);
      selectedItemIndex = uiChoice;
    }
    else {
      final Bundle args = getArguments();
      title = args.getString(TITLE_BUNDLE_KEY);
      uiChoice = args.getInt(SELECTED_ITEM_BUNDLE_KEY);
      selectedItemIndex = uiChoice;
    }
    builder.setTitle(title);

    // There is no negative button; pressing Select passes selectedItemIndex to the callback, or
    // does nothing if none is set.
    builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface di, final int which) {
        if (onItemSelected != null) {
          onItemSelected.onItemSelected(selectedItemIndex);
        }
      }
    });
    builder.setSingleChoiceItems(convertToArray(), uiChoice, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface di, final int which) {
        // which is the row position, equal to the position in listItems because convertToArray
        // keeps order.
        selectedItemIndex = which;
      }
    });

    final Dialog dialog = builder.create();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return dialog;
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    // The list, the title and the selected index are saved; the callback must be set again after
    // recreation.
    super.onSaveInstanceState(outState);
    final ListItemSerializable serializedList = new ListItemSerializable(listItems);
    outState.putSerializable(LIST_BUNDLE_KEY, serializedList);
    outState.putString(TITLE_BUNDLE_KEY, title);
    outState.putInt(SELECTED_ITEM_BUNDLE_KEY, selectedItemIndex);
  }

  /**
   * Returns the headers in list order, or null when the list is null or empty, in which case no
   * rows are shown.
   */
  private String[] convertToArray() {
    String[] array = null;
    if (listItems != null && listItems.size() > 0) {
      final List<String> strings = new LinkedList<>();
      for (final IsListItem item : listItems) {
        strings.add(item.getListHeader());
      }
      array = strings.toArray(new String[strings.size()]);
    }
    return array;
  }

  public void setList(final List<? extends IsListItem> listItems) {
    this.listItems = listItems;
  }

  /**
   * Sets the callback that the Select button calls with the chosen index.
   */
  public void setOnSortSelected(final OnItemSelected listener) {
    onItemSelected = listener;
  }
}
