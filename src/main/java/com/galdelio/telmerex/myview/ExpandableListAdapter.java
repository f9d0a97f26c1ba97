package com.galdelio.telmerex.myview;

import android.widget.BaseExpandableListAdapter;

/**
 * The adapter type of an expandable list of titles.
 */
public abstract class ExpandableListAdapter extends BaseExpandableListAdapter {
}
