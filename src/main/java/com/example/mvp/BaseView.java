package com.example.mvp;

/**
 * Marker type of every screen's view contract; the screens add their own methods.
 */
public interface BaseView {
}
