/*
 * Callback interface that delivers a selection as an integer code, a position and a string.
 */
package com.example.evidhan.interfaces.interfaces;

public interface FilterItemSelectedListener {
    void selectedItem(int code, int position, String data);
}
