/*
 * Callback pair receiving a view when placing starts and ends.
 */
package com.example.local_store.ShoppingRight;

import android.view.View;

public interface PlaceListener {
    public void startPlace(View v);
    public void endPlace(View v);
}
