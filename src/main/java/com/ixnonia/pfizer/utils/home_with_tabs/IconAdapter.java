/*
 * Declares a contract that maps an integer position to an int icon value.
 */
package com.ixnonia.pfizer.utils.home_with_tabs;

interface IconAdapter {
    int getIcon(int position);
}
