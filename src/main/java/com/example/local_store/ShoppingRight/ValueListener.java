package com.example.local_store.ShoppingRight;

/**
 * Reports a new value for the item at a position.
 */
public interface ValueListener<V>{
    void onValueChanged(int position, V v);

}
