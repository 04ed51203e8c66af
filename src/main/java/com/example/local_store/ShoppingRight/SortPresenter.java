package com.example.local_store.ShoppingRight;

/**
 * Presenter of the goods pane: tells its view when an order has been submitted.
 */
public class SortPresenter extends PresenterBase {

    void onOrderSubmitted() {
        bind();
    }

    @Override
    protected void bind() {
        if (view != null) {
            // Sends position 0 with the tag "submitOrder". Nothing is sent while no view is
            // attached.
            view.onValueChanged(0, "submitOrder");
        }
    }
}
