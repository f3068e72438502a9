/*
 * Holds a list of IsListItem so it can go into a Bundle as one Serializable value; it can only be
 * serialized if the list and each of its items are serializable.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import java.io.Serializable;
import java.util.List;

class SerializableListClass implements Serializable {
  private final List<? extends IsListItem> listItems;

  public SerializableListClass(final List<? extends IsListItem> listItems) {
    this.listItems = listItems;
  }

  public List<? extends IsListItem> getListItems() {
    return listItems;
  }

}
