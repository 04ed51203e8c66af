/*
 * Presenter base holding an attachable, detachable ValueListener view and an abstract bind step.
 */
package com.example.local_store.ShoppingRight;

public abstract class PresenterBase{
    protected ValueListener view;
    void attachView(ValueListener view){this.view=view;};
    void detachView(){this.view=null;};
    protected abstract void bind();
   }
