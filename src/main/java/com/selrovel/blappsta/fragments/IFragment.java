/*
 * Contract for screen fragments: name, toolbar and back visibility, styling.
 */
package com.selrovel.blappsta.fragments;

public interface IFragment {
    String getFragmentName();
    boolean isToolbarVisible();
    boolean isBackEnabled();
    void applyStyle(int styleViewId);


}
