package com.example.utils;

/**
 * Told which option of a chooser was picked.
 */
public interface ChooseListener {
    /**
     * position is the picked option's index among the chooser's options.
     */
    void onChoose(int position);
}
