/*
 * Callback reporting a position with a boolean when a selection changes.
 */
package com.example.local_store.ShoppingRight;

public interface SelectionListener {
    public void onSelectionChanged(int position, boolean type);

}
