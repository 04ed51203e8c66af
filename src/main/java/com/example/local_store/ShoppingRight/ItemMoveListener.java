/*
 * Callback reporting that an item moved from one position to another.
 */
package com.example.local_store.ShoppingRight;

public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
}
