// Stand-in for com.zhy.view.flowlayout's TagFlowLayout (a library that no registry here serves),
// written for this app from its callers; it is not the library's code. A tap on a tag toggles its
// checked state, shown through View.setSelected on the tag's view.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> mSelected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(this, i, adapter.getItem(i));
            // Unlike the library, which wraps each view in a checkable TagView and can cap
            // selections, this adds the bare child and taps toggle without limit.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !mSelected.remove(position);
                    if (checked) {
                        mSelected.add(position);
                    }
                    v.setSelected(checked);
                }
            });
            addView(child);
        }
    }

    /** The checked positions in ascending order, as a new set. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }
}
